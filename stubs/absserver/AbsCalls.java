/*
 * Stand-in for the app's backend server (ABS): the call endpoints (viewcontactdetails, the peer's
 * details and certificate asked before each call; getmissedcalls, the calls a customer missed,
 * recorded when a caller gave up or the callee never answered) and the commands of the other
 * party of a call ("server call FROM TO", "server answer|decline|hangup EMAIL"), which act through
 * the native stand-in's SIP calls.
 */
package absserver;

import static absserver.AbsServer.put;
import static absserver.AbsServer.str;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class AbsCalls {

    static final String ABS = "abs/service/remote/";
    /** The missed calls not yet fetched by their receivers (MissedCall JSON). */
    private static final List<JsonObject> missedCalls = new ArrayList<>();

    private final AbsState s;

    private AbsCalls(AbsServer server) {
        this.s = server.state;
    }

    static void install(AbsServer server) {
        AbsCalls c = new AbsCalls(server);
        server.route(ABS + "viewcontactdetails", c::viewContactDetails);
        server.route(ABS + "getmissedcalls", c::getMissedCalls);
    }

    /** The details of a contact of the asking customer, with the contact's certificate. */
    private JsonObject viewContactDetails(JsonObject req) {
        AbsState.Customer me = s.customer(s.checkOtp(req).customerId);
        String id = AbsState.normalizeId(str(req, "RequestedCustomerId"));
        AbsState.Customer c = s.customer(id);
        if (c == null || !me.contacts.containsKey(c.id)) throw new AbsError(AbsError.INVALID_CUSTOMER);
        JsonObject o = AbsMessages.contact(c);
        if (c.certificate != null) put(o, "Certificate", Base64.getEncoder().encodeToString(c.certificate));
        put(o, "CustomerType", "PR");
        put(o, "Language", c.language);
        put(o, "RecoveryMode", "NONE");
        put(o, "Comment", "");
        return o;
    }

    /** The calls the asking customer missed since the last time it asked. */
    private JsonObject getMissedCalls(JsonObject req) {
        AbsState.Customer me = s.customer(s.checkOtp(req).customerId);
        JsonArray missed = new JsonArray();
        missedCalls.removeIf(call -> {
            if (!me.id.equals(AbsServer.str(call, "ReceiverId"))) return false;
            missed.add(call);
            return true;
        });
        return put(new JsonObject(), "MissedCalls", missed);
    }

    /** A call from sender to receiver (customer ids) that the receiver never answered. */
    public static void missedCall(String sipCallId, String senderId, String receiverId) {
        AbsState s = AbsServer.get().state;
        synchronized (s) {
            AbsState.Customer sender = s.customer(senderId), receiver = s.customer(receiverId);
            if (sender == null || receiver == null) return;
            JsonObject call = put(new JsonObject(), "Id", sipCallId);
            put(call, "SenderId", AbsServer.number(sender.id));
            put(call, "SenderDomain", sender.domain);
            put(call, "ReceiverId", AbsServer.number(receiver.id));
            put(call, "ReceiverDomain", receiver.domain);
            put(call, "Time", AbsEndpoints.DATE.format(Instant.now()));
            put(call, "EmailNotificationSent", false);
            missedCalls.add(call);
        }
    }

    // ---- commands --------------------------------------------------------------------------------

    static final String USAGE = " | call FROM_EMAIL TO_EMAIL | answer|decline|hangup EMAIL";

    /** A "server ..." command of this file, or null when it is not one. The caller holds the state's lock. */
    static String command(AbsServer server, String[] w) {
        AbsState s = server.state;
        String verb = w.length == 0 ? "" : w[0].toLowerCase();
        if (verb.equals("call") && w.length == 3) {
            AbsState.Customer from = s.customerByEmail(w[1]), to = s.customerByEmail(w[2]);
            if (from == null || to == null) return "no customer " + (from == null ? w[1] : w[2]);
            int call = nativelib.NativeCalls.incoming(from.id, from.domain, to.id);
            return from.email + " calls " + to.email + (call < 0 ? ": not reachable, a missed call" : ": call " + call);
        }
        if (verb.matches("answer|decline|hangup") && w.length == 2) {
            AbsState.Customer c = s.customerByEmail(w[1]);
            if (c == null) return "no customer " + w[1];
            return c.email + ": " + nativelib.NativeCalls.remote(c.id, verb);
        }
        return null;
    }
}
