/*
 * Stand-in for the app's backend server (ABS): an HTTPS (TLS 1.2) server on 127.0.0.1 (or the
 * loopback address of system property absserver.host), started
 * lazily in this JVM by AbsServer.get(). Port: system property absserver.port (default 443; 0 =
 * any free port). It routes POSTed JSON bodies by path to handlers (route(...), so other files can
 * add endpoints), answers {"Rc":0,...} or {"Rc":code} with the HTTP status status(rc) gives, and takes the "server ..."
 * commands of the app's input file (command(...)). Only java.*, javax.*, com.sun.net.httpserver,
 * Gson and BouncyCastle are used (and the push service stand-in, push.PushService, for pushes), so
 * it also runs inside Robolectric's sandbox class loader.
 */
package absserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

public class AbsServer {

    /** The loopback address it listens on. */
    public static final String HOST = System.getProperty("absserver.host", "127.0.0.1");

    /** An endpoint: the request's JSON body in, the answer's keys out (Rc 0 is added). */
    public interface Handler {
        JsonObject handle(JsonObject request) throws Exception;
    }

    private static AbsServer instance;

    public static synchronized AbsServer get() {
        if (instance == null) {
            try {
                instance = new AbsServer(Integer.getInteger("absserver.port", 443));
            } catch (Exception e) {
                throw new IllegalStateException("the ABS stand-in cannot start", e);
            }
        }
        return instance;
    }

    /** The server's state; handlers run holding its lock. */
    public final AbsState state = new AbsState();
    final AbsCa ca;
    private final HttpsServer http;
    private final int port;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** The settings endpoints (profile, products, receipts) and their state. */
    AbsSettings settings;
    private final Map<String, HttpHandler> rawRoutes = new ConcurrentHashMap<>();
    private final AbsContacts contacts;
    private final AbsBroadcasts broadcasts;
    /** The bug reports received and the pushes sent. */
    public final AbsReports reports;

    private AbsServer(int port) throws Exception {
        ca = new AbsCa();
        char[] keyPassword = "absserver".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ca.serverKeyStore(keyPassword), keyPassword);
        SSLContext tls = SSLContext.getInstance("TLSv1.2");
        tls.init(kmf.getKeyManagers(), null, null);

        http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters p = getSSLContext().getDefaultSSLParameters();
                p.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(p);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "absserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AbsEndpoints.install(this);
        reports = AbsReports.install(this);
        contacts = AbsContacts.install(this);
        AbsMessages.install(this);
        broadcasts = AbsBroadcasts.install(this);
        AbsCalls.install(this);
        settings = AbsSettings.install(this);
        http.start();
        this.port = http.getAddress().getPort();
    }

    /** Adds or replaces the endpoint at a path such as "abs/service/remote/x" (no leading slash). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * An endpoint that handles the exchange itself (multipart bodies, HEAD); it must send the
     * answer and take the state's lock on its own.
     */
    public void routeRaw(String path, HttpHandler handler) {
        rawRoutes.put(path, handler);
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            HttpHandler raw = rawRoutes.get(path);
            if (raw != null) {
                raw.handle(exchange);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, handler == null ? 404 : 405, answer(AbsError.UNKNOWN_ERROR, null));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer;
            JsonObject request = null;
            try {
                JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                if (parsed.isJsonObject()) request = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                // not JSON: answered below
            }
            if (request == null) {
                answer = answer(AbsError.VALIDATION_ERROR_NOT_VALID_JSON, null);
            } else {
                try {
                    JsonObject keys;
                    synchronized (state) {
                        keys = handler.handle(request);
                    }
                    answer = answer(AbsError.OK, keys);
                } catch (AbsError e) {
                    answer = answer(e.rc, e.extra);
                }
            }
            if (Boolean.getBoolean("absserver.log")) {
                System.out.println("ABS " + path + " " + body + " -> " + answer);
            }
            send(exchange, status(answer.get("Rc").getAsInt()), answer);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(exchange, 500, answer(AbsError.UNKNOWN_ERROR, null));
            } catch (Throwable ignored) {
                // headers already sent, or the connection is gone
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The HTTP status of an answer mirrors its Rc: 200 for OK, for USER_ALREADY_EXISTS and for
     * CLIENT_VERSION_NOT_SUPPORTED (whose answer carries NewVersion), the Rc itself for the other
     * codes from 200 up, and 400 for the validation codes below 200 and for 408 (as an HTTP status,
     * 408 asks the client to send the request again, and OkHttp does).
     */
    static int status(int rc) {
        if (rc == AbsError.OK || rc == AbsError.CLIENT_VERSION_NOT_SUPPORTED) return 200;
        if (rc == 408) return 400;
        return rc >= 200 && rc <= 999 ? rc : 400;
    }

    private static JsonObject answer(int rc, JsonObject keys) {
        JsonObject o = new JsonObject();
        o.addProperty("Rc", rc);
        if (keys != null) {
            for (Map.Entry<String, JsonElement> e : keys.entrySet()) {
                if (!e.getKey().equals("Rc") && e.getValue() != null && !e.getValue().isJsonNull()) {
                    o.add(e.getKey(), e.getValue());
                }
            }
        }
        return o;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : out.length);
        if (head) return;
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The text of a JSON key (numbers as their text), or null when absent, null or not a value. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** Adds a key unless the value is null: String, Number, Boolean or JsonElement. */
    public static JsonObject put(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof String) o.addProperty(key, (String) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value != null) throw new IllegalArgumentException(key + ": " + value.getClass());
        return o;
    }

    // ---- what the app's native data hands out --------------------------------------------------

    public int port() {
        return port;
    }

    public String caCertificateBase64() {
        try {
            return Base64.getEncoder().encodeToString(ca.caCert.getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String caCertificatePem() {
        try {
            return ca.caPem();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String clientPkcs12Base64() {
        return Base64.getEncoder().encodeToString(ca.clientPkcs12);
    }

    public String clientPasswordBase64() {
        return Base64.getEncoder().encodeToString(ca.clientPassword.getBytes(StandardCharsets.UTF_8));
    }

    // ---- the mail outbox, read as a user reads the mail ----------------------------------------

    /** The body of the last mail sent to this address, or null. */
    public String lastMailTo(String email) {
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                if (state.outbox.get(i).to.equalsIgnoreCase(email.trim())) return state.outbox.get(i).body;
            }
            return null;
        }
    }

    /** The activation code in the last mail to this address that carries one, or null. */
    public String activationCodeFor(String email) {
        return lastMatch(email, AbsEndpoints.ACTIVATION_LINE);
    }

    /** The customer's current invitation code (a new one when none is valid), or null for no customer. */
    public String invitationCodeFor(String email) {
        synchronized (state) {
            return contacts.invitationCodeFor(email);
        }
    }

    /** The 4-digit registration token in the last mail to this address that carries one, or null. */
    public String registrationTokenFor(String email) {
        return lastMatch(email, AbsEndpoints.TOKEN_LINE);
    }

    private String lastMatch(String email, Pattern pattern) {
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                AbsState.Mail m = state.outbox.get(i);
                Matcher matcher = pattern.matcher(m.body);
                if (m.to.equalsIgnoreCase(email.trim()) && matcher.find()) return matcher.group(1);
            }
            return null;
        }
    }

    // ---- commands ("server ..." lines of the app's input file) ---------------------------------

    static final String USAGE = "server commands: outbox | customer EMAIL FIRST LAST | licence EMAIL valid|invalid"
            + " | ban EMAIL REASON... | unban EMAIL | paid EMAIL yes|no | minversion V | rootblock EMAIL yes|no | rooted EMAIL yes|no"
            + AbsMessages.USAGE + AbsCalls.USAGE + AbsContacts.USAGE + AbsReports.USAGE + AbsBroadcasts.USAGE;

    /** Runs the text after the word "server" and returns what to print. */
    public String command(String line) {
        String[] w = line == null ? new String[0] : line.trim().split("\\s+");
        String verb = w.length == 0 ? "" : w[0].toLowerCase();
        synchronized (state) {
            String contactsAnswer = contacts.command(w);
            if (contactsAnswer != null) return contactsAnswer;
            String messages = AbsMessages.command(this, w);
            if (messages != null) return messages;
            String lists = broadcasts.command(w);
            if (lists != null) return lists;
            String calls = AbsCalls.command(this, w);
            if (calls != null) return calls;
            String reportsAnswer = reports.command(w);
            if (reportsAnswer != null) return reportsAnswer;
            String settingsAnswer = settings.command(w);
            if (settingsAnswer != null) return settingsAnswer;
            if (verb.equals("outbox") && w.length == 1) {
                if (state.outbox.isEmpty()) return "outbox: empty";
                StringBuilder s = new StringBuilder();
                int n = 1;
                for (AbsState.Mail m : state.outbox) {
                    s.append(n++).append(". To: ").append(m.to).append("\n   Subject: ").append(m.subject)
                            .append("\n   Body: ").append(m.body.trim().replace("\n", "\n         ")).append('\n');
                }
                return s.toString().trim();
            }
            if (verb.equals("minversion") && w.length == 2) {
                state.minVersion = w[1];
                return "minimum version " + w[1];
            }
            if (verb.equals("customer") && w.length >= 4) {
                AbsState.Customer c = state.customerByEmail(w[1]);
                if (c != null) return "customer " + w[1] + " exists already: " + c.id;
                return state.createCustomer(w[1], w[2], join(w, 3), "en").id;
            }
            AbsState.Customer c = w.length >= 2 ? state.customerByEmail(w[1]) : null;
            if (w.length >= 2 && c == null && verb.matches("licence|ban|unban|paid|rootblock|rooted")) {
                return "no customer " + w[1];
            }
            if (verb.equals("licence") && w.length == 3 && w[2].matches("valid|invalid")) {
                c.licenceValid = w[2].equals("valid");
                return "licence of " + c.email + " " + w[2];
            }
            if (verb.equals("ban") && w.length >= 3) {
                c.bannedReason = join(w, 2);
                return c.email + " banned: " + c.bannedReason;
            }
            if (verb.equals("unban") && w.length == 2) {
                c.bannedReason = null;
                return c.email + " not banned";
            }
            if (verb.equals("paid") && w.length == 3 && w[2].matches("yes|no")) {
                c.paid = w[2].equals("yes");
                return c.email + (c.paid ? " paid" : " unpaid");
            }
            if (verb.equals("rootblock") && w.length == 3 && w[2].matches("yes|no")) {
                c.rootBlock = w[2].equals("yes");
                return c.email + (c.rootBlock ? " refuses rooted devices" : " accepts rooted devices");
            }
            if (verb.equals("rooted") && w.length == 3 && w[2].matches("yes|no")) {
                c.rooted = w[2].equals("yes");
                return c.email + (c.rooted ? "'s phone is rooted" : "'s phone is not rooted");
            }
        }
        return USAGE;
    }

    /**
     * Sends a push of this type (the app's type text, such as "invitation_arrived" or "call") with
     * this notification JSON to the target's devices that gave a push token; returns their number.
     */
    public int push(AbsState.Customer target, String type, JsonObject notification) {
        synchronized (state) {
            return reports.push(target, type, notification);
        }
    }

    private static String join(String[] w, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(w, from, w.length));
    }

    static JsonPrimitive number(String id) {
        return new JsonPrimitive(new java.math.BigInteger(id));
    }
}
