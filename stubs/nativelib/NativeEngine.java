/*
 * Stand-in for the native library inttalksdk (SIP endpoint, audio terminal and secure-IM engine),
 * which cannot be had here. It answers the JSON commands that Marshal.javaToNativeMessage sends, as
 * the Java side expects them: the reply repeats the request's fields with the top-level "__class"
 * first, plus the results that the caller reads. It keeps the state these commands set. Commands
 * it does not know are answered with no reply, as the library does for commands without a result.
 */
package nativelib;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public class NativeEngine {

    /** name, sample rate, bit rate of each codec the audio terminal offers, by index. */
    private static final Object[][] CODECS = {
            {"opus", 48000, 24000}, {"G722", 16000, 64000}, {"PCMU", 8000, 64000}};

    private static String dataPath;
    private static boolean sdkInitialized;
    private static boolean terminalInitialized;
    private static boolean imInitialized;
    private static boolean protectedDatabaseOpen;
    /** 0 none, 1 WiFi, 2 mobile; the last value set, WiFi at first. */
    private static int networkType = 1;
    private static int sipEndPointId;

    public static synchronized String handle(String json) {
        JsonObject request = JsonParser.parseString(json).getAsJsonObject();
        String cls = request.get("__class").getAsString();
        String command = request.has("command") ? request.get("command").getAsString()
                : request.has("keyName") ? request.get("keyName").getAsString() : "";
        JsonObject reply = new JsonObject();
        reply.addProperty("__class", cls);
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            if (!field.getKey().equals("__class")) reply.add(field.getKey(), field.getValue());
        }
        switch (cls + "." + command) {
            case "ApplicationManagementMarshaling.SetApplicationDataPath":
                dataPath = request.get("arguments").getAsString();
                return null;
            case "ApplicationManagementMarshaling.InitializeSdk":
                sdkInitialized = true;
                return null;
            case "TerminalMarshaling.InitLibrary":
                terminalInitialized = true;
                return null;
            case "TerminalMarshaling.GetCodecCount":
                reply.addProperty("intValue", terminalInitialized ? CODECS.length : 0);
                return reply.toString();
            case "TerminalMarshaling.GetCodecFromIndex":
                int index = request.get("intValue").getAsInt();
                if (!terminalInitialized || index < 0 || index >= CODECS.length) {
                    return error("No codec at index " + index);
                }
                JsonObject codec = new JsonObject();
                codec.addProperty("__class", "CodecMarshaling");
                codec.addProperty("index", index);
                codec.addProperty("codecName", (String) CODECS[index][0]);
                codec.addProperty("sampleRate", (Integer) CODECS[index][1]);
                codec.addProperty("bitrate", (Integer) CODECS[index][2]);
                codec.addProperty("enabled", true);
                reply.add("codec", codec);
                return reply.toString();
            case "EndPointOptionsMarshaling.SetNetworkType":
                networkType = request.get("intValue").getAsInt();
                return null;
            case "EndPointOptionsMarshaling.GetNetworkType":
                reply.addProperty("intValue", networkType);
                return reply.toString();
            case "SecureIMMarshaling.InitLibraryWithLocalDataPath":
                imInitialized = true;
                return null;
            case "SecureIMMarshaling.SetSIPEndPoint":
                sipEndPointId = request.get("intValue").getAsInt();
                return null;
            case "SecureIMMarshaling.OpenProtectedDatabase":
                protectedDatabaseOpen = imInitialized;
                return imInitialized ? null : error("Secure IM library is not initialised");
            case "SecureIMMarshaling.CloseProtectedDatabase":
                protectedDatabaseOpen = false;
                return null;
            case "SecureIMMarshaling.IsProtectedDatabaseOpened":
                reply.addProperty("boolValue", protectedDatabaseOpen);
                return reply.toString();
            case "SecureIMMarshaling.ListUsersWithPendingMessages":
                reply.add("stringArray", new JsonArray());
                return reply.toString();
            case "SecureIMMarshaling.GetIncomingMessagesCount":
                reply.addProperty("intValue", 0);
                return reply.toString();
            case "KeyMarshaling.GenerateKeyPair":
                reply.addProperty("certificate", generateKeyPair(request.get("customerId").getAsString()));
                return reply.toString();
            default:
                return null;
        }
    }

    /**
     * A new RSA key and a PKCS#10 request for it, subject CN=customerId: Base64 of the private key's
     * PEM, a comma, and the request's PEM, as the library hands them over.
     */
    private static String generateKeyPair(String customerId) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            PKCS10CertificationRequest request = new JcaPKCS10CertificationRequestBuilder(
                    new X500Principal("CN=" + customerId), keyPair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate()));
            String text = pem(keyPair.getPrivate()) + "," + pem(request);
            return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String pem(Object object) throws IOException {
        StringWriter text = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(text)) {
            writer.writeObject(object);
        }
        return text.toString();
    }

    private static String error(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("__class", "MarshalException");
        error.addProperty("text", text);
        error.addProperty("details", "");
        return error.toString();
    }
}
