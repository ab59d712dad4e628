/*
 * Stand-in for the app's backend server (ABS): the bug report endpoint (HEAD and multipart POST
 * abs/service/remote/bugreport/send, which keeps the reports it gets: their text parts and files)
 * and the pushes the server sends to a customer's devices through Firebase Cloud Messaging, here
 * the push service stand-in push.PushService: data {id, type, value}, where value is
 * b64(ciphertext).b64(iv).b64(salt) of the notification JSON, AES-256-GCM under
 * PBKDF2WithHmacSHA1(Base64(push token), salt, 4096, 256).
 */
package absserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import push.PushService;

public final class AbsReports {

    static final String USAGE = " | push EMAIL TYPE FROM_EMAIL | reports | parameter NAME VALUE";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A bug report as received: its text parts (name → text) and files (file name → bytes). */
    public static class Report {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private final AbsServer server;
    private final SecureRandom random = new SecureRandom();
    /** The bug reports received, oldest first. */
    public final List<Report> received = new ArrayList<>();
    private int nextPushId = 1;

    private AbsReports(AbsServer server) {
        this.server = server;
    }

    static AbsReports install(AbsServer server) {
        AbsReports r = new AbsReports(server);
        server.routeRaw(AbsEndpoints.ABS + "bugreport/send", r::bugReport);
        return r;
    }

    // ---- bug reports ---------------------------------------------------------------------------

    /** HEAD: 200 while AbsBugReportEnabled is "true", else 900. POST (multipart): keeps the report. */
    private void bugReport(HttpExchange exchange) throws IOException {
        try {
            int status;
            String answer;
            if (exchange.getRequestMethod().equals("HEAD")) {
                synchronized (server.state) {
                    status = "true".equals(server.state.parameters.get("AbsBugReportEnabled")) ? 200 : 900;
                }
                answer = null;
            } else {
                Report report = parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestBody().readAllBytes());
                synchronized (server.state) {
                    if (report != null) received.add(report);
                }
                status = report == null ? 400 : 200;
                answer = "{\"Rc\":" + (report == null ? AbsError.UNKNOWN_ERROR : AbsError.OK) + "}";
            }
            if (Boolean.getBoolean("absserver.log")) {
                System.out.println("ABS " + exchange.getRequestMethod() + " bugreport/send -> " + status
                        + (answer == null ? "" : " " + answer));
            }
            if (answer == null) {
                exchange.sendResponseHeaders(status, -1);
            } else {
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(status, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The parts of a multipart/form-data body, or null when it is not one. */
    static Report parse(String contentType, byte[] body) {
        Matcher m = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (m == null || !contentType.startsWith("multipart/") || !m.find()) return null;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Report report = new Report();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the delimiter
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) {
                report.files.put(file.group(1), content);
            } else if (name.find()) {
                report.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return report;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- pushes --------------------------------------------------------------------------------

    /** The push token of authenticatecustomer's VoipPushToken (Base64 of the token text), or null. */
    static String pushToken(String voipPushToken) {
        if (voipPushToken == null || voipPushToken.isEmpty()) return null;
        try {
            String token = new String(Base64.getDecoder().decode(voipPushToken), StandardCharsets.UTF_8);
            return token.isEmpty() ? null : token;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Sends a push of this type (the app's type text, such as "invitation_arrived") with this
     * notification JSON to every device of the target that gave a push token; returns how many
     * the push service took.
     */
    int push(AbsState.Customer target, String type, JsonObject notification) {
        int sent = 0;
        for (AbsState.Binding b : new ArrayList<>(server.state.bindings.values())) {
            if (!b.customerId.equals(target.id) || b.pushToken == null) continue;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("id", notification.has("id") ? notification.get("id").getAsString() : "0");
            data.put("type", type);
            data.put("value", encrypt(notification.toString(), b.pushToken));
            if (PushService.send(b.pushToken, data)) sent++;
        }
        return sent;
    }

    /** b64(ciphertext).b64(iv).b64(salt), as the app's SecureUtils.decryptFCMContent reads it. */
    String encrypt(String json, String token) {
        try {
            byte[] salt = new byte[16], iv = new byte[12];
            random.nextBytes(salt);
            random.nextBytes(iv);
            String password = Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 4096, 256)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] ct = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            Base64.Encoder b64 = Base64.getEncoder();
            return b64.encodeToString(ct) + "." + b64.encodeToString(iv) + "." + b64.encodeToString(salt);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The notification JSON (the app's PushNotification) of a push of this type about a customer. */
    JsonObject notification(AbsState.Customer target, String type, AbsState.Customer from) {
        JsonObject sender = new JsonObject();
        sender.add("userId", AbsServer.number(from.id));
        sender.addProperty("domain", from.domain);
        sender.addProperty("firstName", from.firstName);
        sender.addProperty("lastName", from.lastName);
        sender.addProperty("displayName", from.displayName);
        sender.addProperty("email", from.email);
        sender.addProperty("status", "R");
        sender.addProperty("securityMode", "normal");
        sender.addProperty("language", from.language);
        sender.addProperty("jailbreakStatus", from.jailbreakStatus());
        JsonObject o = new JsonObject();
        o.addProperty("id", nextPushId++);
        o.addProperty("type", type.toUpperCase(Locale.ROOT));
        o.add("sender", sender);
        o.addProperty("description", "");
        o.addProperty("callerId", from.id);
        o.addProperty("senderId", from.id);
        o.addProperty("domain", target.domain);
        return o;
    }

    /**
     * "push EMAIL TYPE FROM_EMAIL", "newtoken" (the push service refreshes this install's token), "reports" and "parameter NAME VALUE" (a remote parameter that
     * initializeclient hands out, such as EnableLogging true); null for other commands.
     */
    String command(String[] w) {
        String verb = w.length == 0 ? "" : w[0].toLowerCase(Locale.ROOT);
        if (verb.equals("parameter") && w.length == 3) {
            server.state.parameters.put(w[1], w[2]);
            return "parameter " + w[1] + " = " + w[2];
        }
        if (verb.equals("reports") && w.length == 1) {
            StringBuilder s = new StringBuilder("bug reports: " + received.size());
            for (Report r : received) s.append("\n  ").append(r.fields).append(" files ").append(r.files.keySet());
            return s.toString();
        }
        if (verb.equals("newtoken") && w.length == 1) {
            // The push service (stubs/push) refreshes this install's token, as it may at any time.
            String token = PushService.refreshToken();
            return "push token of this install refreshed: " + token.substring(0, token.indexOf(':'));
        }
        if (!verb.equals("push") || w.length != 4) return null;
        AbsState.Customer target = server.state.customerByEmail(w[1]);
        AbsState.Customer from = server.state.customerByEmail(w[3]);
        if (target == null || from == null) return "no customer " + (target == null ? w[1] : w[3]);
        String type = w[2].toLowerCase(Locale.ROOT);
        int sent = push(target, type, notification(target, type, from));
        return "push " + type + " about " + from.email + " to " + target.email + ": " + sent + " device(s)";
    }
}
