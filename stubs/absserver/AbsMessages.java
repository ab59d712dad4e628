/*
 * Stand-in for the app's backend server (ABS): the messaging endpoints (the instant-message
 * key-exchange pool per customer, the file store with its recipients) and the commands of the
 * other party of a conversation ("server befriend A B", "server send FROM TO TEXT", ...).
 */
package absserver;

import static absserver.AbsServer.put;
import static absserver.AbsServer.str;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import nativelib.NativeMessages;

final class AbsMessages {

    static final String ABS = "abs/service/remote/";

    private final AbsServer server;
    private final AbsState s;

    private AbsMessages(AbsServer server) {
        this.server = server;
        this.s = server.state;
    }

    /** A stored file: its owner, name, bytes, and the recipients (CustomerId → their message token). */
    static class StoredFile {
        String id, owner, name;
        byte[] data;
        final Map<String, String> recipients = new LinkedHashMap<>();
    }

    /** The IM prekey pools, by CustomerId (each key: Id, ProtocolVersion, DHKey, Signature). */
    static final Map<String, List<JsonObject>> pools = new HashMap<>();
    /** The file store, by FileId. */
    static final Map<String, StoredFile> files = new LinkedHashMap<>();
    static final int MAX_POOL = 100;
    private static long nextFileId = 7000001;

    static void install(AbsServer server) {
        AbsMessages m = new AbsMessages(server);
        server.route(ABS + "getimkeyexchangeids", m::getKeyExchangeIds);
        server.route(ABS + "synchronizeimkeyexchangepool", m::synchronizePool);
        server.route(ABS + "requestimkeyexchange", m::requestKeyExchange);
        server.route(ABS + "transferfiles/downloadfile", m::downloadFile);
        server.routeRaw(ABS + "transferfiles/uploadfile", m::uploadFile);
    }

    // ---- key exchange ------------------------------------------------------------------------------

    private JsonObject getKeyExchangeIds(JsonObject req) {
        AbsState.Binding b = s.checkOtp(req);
        JsonArray ids = new JsonArray();
        for (JsonObject key : pools.getOrDefault(b.customerId, new ArrayList<>())) {
            if (ids.size() < 10) ids.add(key.get("Id"));
        }
        return put(new JsonObject(), "Ids", ids);
    }

    private JsonObject synchronizePool(JsonObject req) {
        AbsState.Binding b = s.checkOtp(req);
        JsonArray keys = req.has("KeyData") ? req.getAsJsonArray("KeyData") : new JsonArray();
        List<JsonObject> pool = pools.computeIfAbsent(b.customerId, k -> new ArrayList<>());
        if (keys.size() > MAX_POOL || pool.size() + keys.size() > MAX_POOL) throw new AbsError(105);
        for (JsonElement key : keys) {
            JsonObject k = key.getAsJsonObject();
            if (str(k, "Id") == null || str(k, "DHKey") == null || str(k, "Signature") == null) {
                throw new AbsError(AbsError.VALIDATION_ERROR);
            }
            pool.removeIf(old -> str(old, "Id").equals(str(k, "Id")));
            pool.add(k);
        }
        return new JsonObject();
    }

    /** Pops one prekey of the contact; with none left the answer carries no KeyData (the app then goes on without). */
    private JsonObject requestKeyExchange(JsonObject req) {
        AbsState.Binding b = s.checkOtp(req);
        String contactId = AbsState.normalizeId(str(req, "ContactId"));
        if (contactId == null || s.customer(contactId) == null) throw new AbsError(AbsError.INVALID_CUSTOMER);
        List<JsonObject> pool = pools.get(contactId);
        if (pool == null || pool.isEmpty()) return new JsonObject();
        return put(new JsonObject(), "KeyData", pool.remove(0));
    }

    // ---- files ---------------------------------------------------------------------------------------

    /** Multipart: File, CustomerId, Otp, DeviceId, Name, Recipients[i].RecipientId, Recipients[i].MessageId. */
    private void uploadFile(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            Map<String, byte[]> parts = new LinkedHashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            multipart(exchange, parts, fileNames);
            JsonObject req = new JsonObject();
            for (Map.Entry<String, byte[]> p : parts.entrySet()) {
                if (!p.getKey().equals("File")) req.addProperty(p.getKey(), text(p.getValue()));
            }
            synchronized (s) {
                AbsState.Binding b = s.checkOtp(req);
                if (!parts.containsKey("File")) throw new AbsError(AbsError.VALIDATION_ERROR);
                StoredFile f = new StoredFile();
                f.id = String.valueOf(nextFileId++);
                f.owner = b.customerId;
                f.name = str(req, "Name") != null ? str(req, "Name") : fileNames.get("File");
                f.data = parts.get("File");
                for (int i = 0; req.has("Recipients[" + i + "].RecipientId"); i++) {
                    f.recipients.put(AbsState.normalizeId(str(req, "Recipients[" + i + "].RecipientId")),
                            str(req, "Recipients[" + i + "].MessageId"));
                }
                files.put(f.id, f);
                answer = put(put(new JsonObject(), "Rc", 0), "FileId", f.id);
            }
        } catch (AbsError e) {
            answer = put(new JsonObject(), "Rc", e.rc);
        }
        if (Boolean.getBoolean("absserver.log")) System.out.println("ABS uploadfile -> " + answer);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(AbsServer.status(answer.get("Rc").getAsInt()), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** Only the owner and the recipients may download a file. */
    private JsonObject downloadFile(JsonObject req) {
        AbsState.Binding b = s.checkOtp(req);
        StoredFile f = files.get(str(req, "FileId"));
        if (f == null || !(f.owner.equals(b.customerId) || f.recipients.containsKey(b.customerId))) {
            throw new AbsError(AbsError.VALIDATION_ERROR);
        }
        return put(new JsonObject(), "File", Base64.getEncoder().encodeToString(f.data));
    }

    private static String text(byte[] value) {
        String t = new String(value, StandardCharsets.UTF_8).trim();
        return t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
    }

    private static void multipart(HttpExchange exchange, Map<String, byte[]> parts, Map<String, String> fileNames)
            throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new AbsError(AbsError.VALIDATION_ERROR);
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), content);
                if (file.find()) fileNames.put(name.group(1), file.group(1));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- commands --------------------------------------------------------------------------------

    static final String USAGE = " | befriend EMAIL1 EMAIL2 | send FROM_EMAIL TO_EMAIL TEXT... | sendfile FROM_EMAIL TO_EMAIL NAME TEXT..."
            + " | read READER_EMAIL SENDER_EMAIL | download READER_EMAIL SENDER_EMAIL | prekeys EMAIL N | pool EMAIL | files";

    /** A "server ..." command of this file, or null when it is not one. The caller holds the state's lock. */
    static String command(AbsServer server, String[] w) {
        AbsState s = server.state;
        String verb = w.length == 0 ? "" : w[0].toLowerCase();
        if (verb.equals("befriend") && w.length == 3) {
            AbsState.Customer a = s.customerByEmail(w[1]), b = s.customerByEmail(w[2]);
            if (a == null || b == null) return "no customer " + (a == null ? w[1] : w[2]);
            for (AbsState.Customer x : new AbsState.Customer[]{a, b}) {
                if (x.certificate == null) x.certificate = certificate(server, x);
            }
            a.contacts.put(b.id, contact(b));
            b.contacts.put(a.id, contact(a));
            return a.email + " and " + b.email + " are contacts";
        }
        AbsState.Customer from = w.length >= 3 ? s.customerByEmail(w[1]) : null, to = w.length >= 3 ? s.customerByEmail(w[2]) : null;
        if (verb.matches("send|sendfile|read|download") && (from == null || to == null)) {
            return "no customer " + (from == null && w.length > 1 ? w[1] : w.length > 2 ? w[2] : "");
        }
        if (verb.equals("send") && w.length >= 4) {
            NativeMessages.receive(address(from), String.join(" ", Arrays.copyOfRange(w, 3, w.length)), "", 0);
            return from.email + " sent " + to.email + " a message";
        }
        if (verb.equals("sendfile") && w.length >= 5) {
            // The contact's app encrypts the file (AES/GCM, a new key and nonce), uploads it for this
            // customer, then sends the file message: the file's info with its key, as the app writes it.
            byte[] plain = String.join(" ", Arrays.copyOfRange(w, 4, w.length)).getBytes(StandardCharsets.UTF_8);
            byte[] key = new byte[32], nonce = new byte[12];
            new java.security.SecureRandom().nextBytes(key);
            new java.security.SecureRandom().nextBytes(nonce);
            StoredFile f = new StoredFile();
            f.id = String.valueOf(nextFileId++);
            f.owner = from.id;
            f.name = w[3];
            try {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                        new javax.crypto.spec.GCMParameterSpec(128, nonce));
                f.data = cipher.doFinal(plain);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            String token = s.base64Random(12);
            f.recipients.put(to.id, token);
            files.put(f.id, f);
            JsonObject info = new JsonObject();
            info.addProperty("fileId", f.id);
            info.addProperty("fileName", f.name);
            info.addProperty("fileSize", plain.length);
            info.addProperty("key", Base64.getEncoder().encodeToString(key));
            info.addProperty("nonce", Base64.getEncoder().encodeToString(nonce));
            NativeMessages.receive(address(from), info.toString(), token, 2);
            return from.email + " sent " + to.email + " the file " + f.name + " (" + f.id + ")";
        }
        if (verb.equals("read") && w.length == 3) {
            return from.email + " read " + NativeMessages.display(address(from)) + " messages of " + to.email;
        }
        if (verb.equals("download") && w.length == 3) {
            return from.email + " downloaded " + NativeMessages.download(address(from)) + " files of " + to.email;
        }
        AbsState.Customer c = w.length >= 2 ? s.customerByEmail(w[1]) : null;
        if (verb.equals("prekeys") && w.length == 3 && c != null) {
            List<JsonObject> pool = pools.computeIfAbsent(c.id, k -> new ArrayList<>());
            for (int i = 0; i < Integer.parseInt(w[2]); i++) {
                JsonObject key = put(new JsonObject(), "Id", Base64.getEncoder().encodeToString(
                        java.math.BigInteger.valueOf(900 + pool.size()).toByteArray()));
                put(key, "ProtocolVersion", 1);
                put(key, "DHKey", s.base64Random(32));
                pool.add(put(key, "Signature", s.base64Random(64)));
            }
            return c.email + " has " + pool.size() + " prekeys on the server";
        }
        if (verb.equals("pool") && w.length == 2 && c != null) {
            return c.email + " has " + pools.getOrDefault(c.id, new ArrayList<>()).size() + " prekeys on the server";
        }
        if (verb.equals("files") && w.length == 1) {
            StringBuilder t = new StringBuilder("files:");
            for (StoredFile f : files.values()) {
                t.append("\n  ").append(f.id).append(' ').append(f.name).append(" from ").append(f.owner)
                        .append(" to ").append(f.recipients.keySet()).append(", ").append(f.data.length).append(" bytes");
            }
            return t.toString();
        }
        return null;
    }

    /** A certificate of the stand-in's CA for a customer who never enrolled a device (a key made here). */
    static byte[] certificate(AbsServer server, AbsState.Customer c) {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            java.security.KeyPair keys = generator.generateKeyPair();
            byte[] csr = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(
                    new javax.security.auth.x500.X500Principal("CN=" + c.id), keys.getPublic())
                    .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()))
                    .getEncoded();
            return server.ca.issueFromRequest(csr).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SIP address of a customer, as the app and the native library name it. */
    static String address(AbsState.Customer c) {
        return c.id + "@" + c.domain;
    }

    /** The Contact JSON of a customer as a known contact of another sees it. */
    static JsonObject contact(AbsState.Customer c) {
        JsonObject o = AbsEndpoints.contact(c);
        put(o, "Email", c.email);
        put(o, "Status", "R");
        put(o, "Known", true);
        put(o, "Favorite", false);
        put(o, "SecurityMode", "normal");
        put(o, "JailbreakStatus", c.jailbreakStatus());
        return o;
    }
}
