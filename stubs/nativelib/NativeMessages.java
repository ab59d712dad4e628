/*
 * Stand-in for the secure-IM part of the native library inttalksdk (SecureIMMarshaling commands
 * and events). The library's message encryption cannot be had, so nothing here is encrypted; the
 * state is kept as the library keeps it: what this customer sends to a contact is held for that
 * contact (first a key exchange with a contact that has no session yet: InitiatorKeyExchangeNeeded,
 * then the app answers with InitiatorKeyExchangeAvailable or NoInitiatorKeyExchangeAvailableForUser),
 * delivery and display reports flow back as SentMessageStateChanged, what a contact sends is queued
 * and handed over by GetIncomingMessagesForUser, and the own prekey pool is made and synchronized.
 * The other party acts through the static methods below (the server stand-in's commands call them).
 */
package nativelib;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeMessages {

    /** A message this customer sent: to whom, its local id, content, store-and-forward id, state. */
    public static class Sent {
        public String remote, content, storeAndForwardId, state = "Sending";
        public long messageId;
        public boolean file;
    }

    private static final SecureRandom random = new SecureRandom();
    /** What this customer sent, in order (the contact's side of the conversation reads it here). */
    public static final List<Sent> sent = new ArrayList<>();
    /** Messages of contacts not yet handed over, by sender address ("id@domain"). */
    static final Map<String, List<JsonObject>> incoming = new LinkedHashMap<>();
    /** Displayed and download notifications sent back: "Displayed remote messageId storeAndForwardId". */
    public static final List<String> receipts = new ArrayList<>();
    /** Contacts with whom a key exchange was made (a session). */
    public static final Set<String> sessions = new HashSet<>();
    /** Contacts whose session was made from a server prekey (InitiatorKeyExchangeAvailable). */
    public static final Set<String> prekeySessions = new HashSet<>();
    /** The own prekeys, by session id, that the app may hand to the server. */
    public static final Set<String> ownPrekeys = new LinkedHashSet<>();
    private static long nextIncomingId = 1;
    private static long nextSessionId = 100;

    private NativeMessages() {
    }

    static synchronized String sendSecureMessage(JsonObject request, JsonObject reply) {
        Sent m = new Sent();
        m.remote = str(request, "remote");
        m.messageId = request.get("messageId").getAsLong();
        m.content = str(request, "content");
        m.storeAndForwardId = str(request, "storeAndForwardId");
        m.file = "SendSecureFile".equals(str(request, "command"));
        sent.add(m);
        if (sessions.contains(m.remote)) {
            transmit(m);
        } else {
            // No session with this contact yet: the app must find a prekey of the contact first.
            state(m, "Sending");
            JsonObject needed = event("InitiatorKeyExchangeNeeded");
            needed.addProperty("remote", m.remote);
            NativeEngine.deliver(needed);
        }
        return null;
    }

    /** The key exchange with a contact is made (with the contact's prekey or without): held messages go. */
    static synchronized String keyExchange(JsonObject request, JsonObject reply) {
        String remote = str(request, "stringValue");
        sessions.add(remote);
        if ("InitiatorKeyExchangeAvailable".equals(str(request, "command"))) prekeySessions.add(remote);
        for (Sent m : sent) {
            if (m.remote.equals(remote) && m.state.equals("Sending")) transmit(m);
        }
        return null;
    }

    static synchronized String cancelMessages(JsonObject request, JsonObject reply) {
        String remote = str(request, "remote");
        for (Sent m : sent) {
            if (m.remote.equals(remote) && m.state.equals("Sending")) state(m, "Failed");
        }
        return null;
    }

    static synchronized String dropMessages(JsonObject request, JsonObject reply) {
        incoming.remove(str(request, "remote"));
        return null;
    }

    static synchronized String notification(JsonObject request, JsonObject reply) {
        String kind = str(request, "command").replace("Send", "").replace("Notification", "");
        receipts.add(kind + " " + str(request, "remote") + " " + request.get("messageId").getAsLong()
                + " " + str(request, "storeAndForwardId"));
        return null;
    }

    static synchronized String incomingCount(JsonObject request, JsonObject reply) {
        String remote = "GetIncomingMessagesCountForUser".equals(str(request, "command")) ? str(request, "remote") : null;
        int count = 0;
        for (Map.Entry<String, List<JsonObject>> e : incoming.entrySet()) {
            if (remote == null || e.getKey().equals(remote)) count += e.getValue().size();
        }
        reply.addProperty("intValue", count);
        return reply.toString();
    }

    static synchronized String pendingUsers(JsonObject request, JsonObject reply) {
        JsonArray users = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : incoming.entrySet()) {
            if (!e.getValue().isEmpty()) users.add(e.getKey());
        }
        reply.add("stringArray", users);
        return reply.toString();
    }

    static synchronized String incomingForUser(JsonObject request, JsonObject reply) {
        List<JsonObject> queued = incoming.remove(str(request, "stringValue"));
        JsonArray messages = new JsonArray();
        if (queued != null) queued.forEach(messages::add);
        reply.remove("messages");
        reply.add("messages", messages);
        return reply.toString();
    }

    /**
     * The server still holds the prekeys whose ids are in stringValue; the others were used up. New
     * prekeys fill the pool up to its size: "sessionId;protocolVersion;b64 public key;b64 signature".
     */
    static synchronized String synchronizePool(JsonObject request, JsonObject reply) {
        Set<String> onServer = new HashSet<>();
        for (String id : str(request, "stringValue").trim().split("\\s+")) if (!id.isEmpty()) onServer.add(id);
        ownPrekeys.retainAll(onServer);
        JsonArray keys = new JsonArray();
        while (ownPrekeys.size() < poolSize) {
            String id = String.valueOf(nextSessionId++);
            ownPrekeys.add(id);
            keys.add(id + ";1;" + randomBase64(32) + ";" + randomBase64(64));
        }
        reply.add("stringArray", keys);
        return reply.toString();
    }

    static int poolSize = 10;

    /** After the protected database opens the library offers its prekey pool (SynchronizeKeyExchangePool). */
    static synchronized void offerPool() {
        JsonArray keys = new JsonArray();
        while (ownPrekeys.size() < poolSize) {
            String id = String.valueOf(nextSessionId++);
            ownPrekeys.add(id);
            JsonObject key = new JsonObject();
            key.addProperty("sessionId", Long.parseLong(id));
            key.addProperty("protocolVersion", 1);
            key.addProperty("dhPublicKey", randomBase64(32));
            key.addProperty("signature", randomBase64(64));
            key.addProperty("__class", "SecureIMKeyMarshaling");
            key.addProperty("__version", 0);
            keys.add(key);
        }
        if (keys.size() == 0) return;
        JsonObject pool = event("SynchronizeKeyExchangePool");
        pool.add("keys", keys);
        NativeEngine.deliver(pool);
    }

    // ---- the other party --------------------------------------------------------------------------

    /** A contact (address "id@domain") sends this customer a text (type 0) or a file (type 2). */
    public static synchronized void receive(String from, String content, String storeAndForwardId, int type) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject m = new JsonObject();
        m.addProperty("remoteParty", from);
        m.addProperty("content", content);
        m.addProperty("sendDate", now);
        m.addProperty("receiveDate", now);
        m.addProperty("messageId", nextIncomingId++);
        m.addProperty("storeAndForwardId", storeAndForwardId == null ? "" : storeAndForwardId);
        // The message's type is the app's MessageType (INCOMING 0, INCOMING_FILE 4); the event's is IncomingMessageType.
        m.addProperty("msgType", type == 2 ? 4 : type);
        m.addProperty("__class", "IMMessageMarshaling");
        m.addProperty("__version", 0);
        incoming.computeIfAbsent(from, k -> new ArrayList<>()).add(m);
        sessions.add(from);
        JsonObject received = event("MessageReceived");
        received.addProperty("remote", from);
        received.addProperty("intValue", type);
        NativeEngine.deliver(received);
    }

    /** The contact at this address opens the conversation: what it got from this customer is displayed. */
    public static synchronized int display(String contact) {
        int n = 0;
        for (Sent m : sent) {
            if (m.remote.equals(contact) && m.state.equals("Delivered")) {
                state(m, "Displayed");
                n++;
            }
        }
        return n;
    }

    /** The contact at this address downloads the files this customer sent it. */
    public static synchronized int download(String contact) {
        int n = 0;
        for (Sent m : sent) {
            if (m.file && m.remote.equals(contact) && (m.state.equals("Delivered") || m.state.equals("Displayed"))) {
                state(m, "Downloaded");
                n++;
            }
        }
        return n;
    }

    // ---- helpers ------------------------------------------------------------------------------------

    /** Over the session to the contact's device: sent, then delivered. */
    private static void transmit(Sent m) {
        state(m, "Sent");
        state(m, "Delivered");
    }

    private static void state(Sent m, String state) {
        m.state = state;
        JsonObject changed = event("SentMessageStateChanged");
        changed.addProperty("remote", m.remote);
        changed.addProperty("messageId", m.messageId);
        changed.addProperty("sendDate", System.currentTimeMillis() / 1000);
        changed.addProperty("state", state);
        NativeEngine.deliver(changed);
    }

    private static JsonObject event(String command) {
        JsonObject event = new JsonObject();
        event.addProperty("__class", "SecureIMMarshaling");
        event.addProperty("__version", 0);
        event.addProperty("command", command);
        return event;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String randomBase64(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    static BigInteger id(String base64) {
        return new BigInteger(Base64.getDecoder().decode(base64));
    }
}
