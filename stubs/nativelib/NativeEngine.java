/*
 * Stand-in for the native library inttalksdk (SIP endpoint, audio terminal and secure-IM engine),
 * which cannot be had here. It answers the JSON commands that Marshal.javaToNativeMessage sends, as
 * the Java side expects them: the reply repeats the request's fields with the top-level "__class"
 * first, plus the results that the caller reads. It keeps the state these commands set. Commands
 * it does not know are answered with no reply, as the library does for commands without a result.
 * Events (registration, IP found) go up through the app's Marshal.nativeToJavaMessage on the main
 * looper after the command has returned, as the library's own threads deliver them.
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
import java.util.HashMap;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import com.ralvetro.crypttalk.inttalk.marshal.Marshal;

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
    /** The SIP endpoints created, by endPointId. */
    static final Map<Integer, SipEndPoint> endPoints = new HashMap<>();

    /** What the library keeps of one SIP endpoint. */
    static class SipEndPoint {
        boolean started, registered;
        /** Whether calls go through the TURN relay (UseTurn); null until the app sets it. */
        Boolean useTurn;
        int bindingPort;
        String password, turnPassword;
        JsonObject settings;
    }

    public static synchronized String handle(String json) {
        String answer = answer(json);
        if (Boolean.getBoolean("nativelib.log")) System.out.println("NATIVE " + json + " -> " + answer);
        return answer;
    }

    private static String answer(String json) {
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
                // The first command of a new process of the app: the endpoints and the open
                // database of an earlier one in this JVM are gone with it.
                dataPath = request.get("arguments").getAsString();
                endPoints.clear();
                protectedDatabaseOpen = false;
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
            case "EndPointMarshaling.Create":
                endPoints.put(endPointId(request), new SipEndPoint());
                return null;
            case "EndPointMarshaling.Start": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                if (endPoint == null) return error("No endpoint " + endPointId(request));
                endPoint.settings = request.getAsJsonObject("endPointSettings");
                endPoint.bindingPort = endPoint.settings.has("bindingPort")
                        ? endPoint.settings.get("bindingPort").getAsInt() : 5061;
                if (endPoint.password == null && endPoint.settings.has("password")) {
                    endPoint.password = endPoint.settings.get("password").getAsString();
                }
                endPoint.started = true;
                // The transport is bound: the library reports the address it found.
                JsonObject found = endPointEvent(endPointId(request), "OnIpFound");
                found.addProperty("ip", "127.0.0.1");
                found.addProperty("port", endPoint.bindingPort);
                deliver(found);
                return null;
            }
            case "EndPointOptionsMarshaling.Stop": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                if (endPoint != null) endPoint.started = endPoint.registered = false;
                return null;
            }
            case "EndPointOptionsMarshaling.IsActive": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                reply.addProperty("boolValue", endPoint != null && endPoint.started);
                return reply.toString();
            }
            case "EndPointOptionsMarshaling.SetPassword":
            case "EndPointOptionsMarshaling.SetTurnPassword": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                if (endPoint == null) return error("No endpoint " + endPointId(request));
                String value = request.has("stringValue") ? request.get("stringValue").getAsString() : null;
                if (command.equals("SetPassword")) endPoint.password = value;
                else endPoint.turnPassword = value;
                return null;
            }
            case "EndPointOptionsMarshaling.UseTurn": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                if (endPoint == null) return error("No endpoint " + endPointId(request));
                endPoint.useTurn = request.has("boolValue") && request.get("boolValue").getAsBoolean();
                return null;
            }
            case "EndPointOptionsMarshaling.RegisterProfile":
            case "EndPointOptionsMarshaling.RefreshRegistration": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                if (endPoint == null || !endPoint.started) return error("Endpoint is not started");
                register(endPointId(request), endPoint);
                if (command.equals("RegisterProfile")) return null;
                reply.addProperty("boolValue", true);
                return reply.toString();
            }
            case "EndPointOptionsMarshaling.UnregisterProfile": {
                SipEndPoint endPoint = endPoints.get(endPointId(request));
                if (endPoint == null || !endPoint.registered) return null;
                endPoint.registered = false;
                deliver(endPointEvent(endPointId(request), "OnRegistrationRemoved"));
                return null;
            }
            case "SecureIMMarshaling.WipeData":
                protectedDatabaseOpen = false;
                return null;
            case "SecureIMMarshaling.InitLibraryWithLocalDataPath":
                imInitialized = true;
                return null;
            case "SecureIMMarshaling.SetSIPEndPoint":
                sipEndPointId = request.get("intValue").getAsInt();
                return null;
            case "SecureIMMarshaling.OpenProtectedDatabase":
                protectedDatabaseOpen = imInitialized;
                if (imInitialized) NativeMessages.offerPool();
                return imInitialized ? null : error("Secure IM library is not initialised");
            case "SecureIMMarshaling.CloseProtectedDatabase":
                protectedDatabaseOpen = false;
                return null;
            case "SecureIMMarshaling.IsProtectedDatabaseOpened":
                reply.addProperty("boolValue", protectedDatabaseOpen);
                return reply.toString();
            case "SecureIMMarshaling.ListUsersWithPendingMessages":
                return NativeMessages.pendingUsers(request, reply);
            case "SecureIMMarshaling.GetIncomingMessagesCount":
            case "SecureIMMarshaling.GetIncomingMessagesCountForUser":
                return NativeMessages.incomingCount(request, reply);
            case "SecureIMMarshaling.GetIncomingMessagesForUser":
                return NativeMessages.incomingForUser(request, reply);
            case "SecureIMMarshaling.SendSecureMessage":
            case "SecureIMMarshaling.SendSecureFile":
                return NativeMessages.sendSecureMessage(request, reply);
            case "SecureIMMarshaling.SendDisplayedNotification":
            case "SecureIMMarshaling.SendDownloadNotification":
                return NativeMessages.notification(request, reply);
            case "SecureIMMarshaling.CancelMessages":
                return NativeMessages.cancelMessages(request, reply);
            case "SecureIMMarshaling.DropMessagesFromRemoteParty":
                return NativeMessages.dropMessages(request, reply);
            case "SecureIMMarshaling.InitiatorKeyExchangeAvailable":
            case "SecureIMMarshaling.NoInitiatorKeyExchangeAvailableForUser":
                return NativeMessages.keyExchange(request, reply);
            case "SecureIMMarshaling.SynchronizeKeyExchangeWithServerSessionIds":
                return NativeMessages.synchronizePool(request, reply);
            case "KeyMarshaling.GenerateKeyPair":
                reply.addProperty("certificate", generateKeyPair(request.get("customerId").getAsString()));
                return reply.toString();
            case "EndPointMarshaling.MakeCall": return NativeCalls.makeCall(request, reply);
            case "EndPointOptionsMarshaling.AcceptCall": return NativeCalls.acceptCall(request, reply);
            case "EndPointOptionsMarshaling.StartEncryption":
            case "EndPointMarshaling.AcceptEncryptionRequest": return NativeCalls.startEncryption(request);
            case "EndPointOptionsMarshaling.PauseCall": return NativeCalls.pauseCall(request, true);
            case "EndPointOptionsMarshaling.ResumeCall": return NativeCalls.pauseCall(request, false);
            case "EndPointOptionsMarshaling.EndCall": return NativeCalls.endCall(request);
            case "EndPointOptionsMarshaling.GetRTPStats": return NativeCalls.rtpStats(request, reply);
            case "TerminalMarshaling.Start": return NativeCalls.terminal(request, true);
            case "TerminalMarshaling.Stop": return NativeCalls.terminal(request, false);
            case "TerminalMarshaling.Usage": return NativeCalls.terminalUsage(reply);
            default:
                return null;
        }
    }

    private static int endPointId(JsonObject request) {
        return request.has("endPointId") ? request.get("endPointId").getAsInt() : 0;
    }

    /**
     * A REGISTER to the SIP server: it takes the account with a password, and refuses one without
     * (401, as a digest challenge that cannot be answered).
     */
    private static void register(int id, SipEndPoint endPoint) {
        // The stub sends no REGISTER over the network: any non-empty password succeeds, and only a
        // missing or empty one fails with 401. A real SIP registration's result depends on the
        // server's answer to the credentials.
        if (endPoint.password == null || endPoint.password.isEmpty()) {
            JsonObject failed = endPointEvent(id, "OnRegistrationFailed");
            failed.addProperty("contact", "");
            failed.addProperty("errorCode", 401);
            deliver(failed);
            return;
        }
        endPoint.registered = true;
        deliver(endPointEvent(id, "OnRegistrationOk"));
    }

    private static JsonObject endPointEvent(int id, String command) {
        JsonObject event = new JsonObject();
        event.addProperty("__class", "EndPointMarshaling");
        event.addProperty("__version", 0);
        event.addProperty("endPointId", id);
        event.addProperty("command", command);
        return event;
    }

    /** Hands an event to the app on the main looper, after the command that caused it returns. */
    static void deliver(JsonObject event) {
        String json = event.toString();
        if (Boolean.getBoolean("nativelib.log")) System.out.println("NATIVE event " + json);
        new Handler(Looper.getMainLooper()).post(() -> Marshal.nativeToJavaMessage(json));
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
