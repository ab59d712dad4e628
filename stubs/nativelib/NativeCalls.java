/*
 * Stand-in for the native library inttalksdk: its SIP calls. Each call gets an id from a counter;
 * the events a command brings go up through NativeEngine.deliver on the main looper after the
 * command returns (MakeCall → OnCallProvisional; the other party answering → OnCallEstablished,
 * OnFirstRtpData; StartEncryption → OnEncryptionStart; EndCall → OnCallTerminated). The other
 * party acts through the server stand-in's commands ("server call|answer|decline|hangup ..."),
 * which come here as incoming(...) and remote(...). A call its callee never answered is reported
 * to the server stand-in as missed, as the SIP server does.
 */
package nativelib;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class NativeCalls {

    /** One call of the endpoint: the other party's customer id, and how far it got. */
    static class Call {
        int id, endPointId;
        String sipCallId, remoteId;
        boolean outgoing, established, encrypted, paused;
    }

    private static int nextCallId = 1;
    /** The audio terminal's usage: the mode it was started with, 0 while stopped. */
    private static int terminalUsage;
    static final Map<Integer, Call> calls = new LinkedHashMap<>();
    /** MakeCall(callTarget "sips:id@domain"): rings the callee. */
    static String makeCall(JsonObject request, JsonObject reply) {
        Call call = new Call();
        call.id = nextCallId++;
        call.endPointId = request.has("endPointId") ? request.get("endPointId").getAsInt() : 0;
        call.sipCallId = "sip" + call.id + "x" + System.nanoTime();
        call.remoteId = customerId(request.has("callTarget") ? request.get("callTarget").getAsString() : "");
        call.outgoing = true;
        calls.put(call.id, call);
        reply.addProperty("callId", call.id);
        JsonObject provisional = event("EndPointMarshaling", call, "OnCallProvisional");
        provisional.addProperty("errorCode", 180);
        NativeEngine.deliver(provisional);
        return reply.toString();
    }

    /** AcceptCall(callId): the incoming call is answered; the caller's side then asks for encryption. */
    static String acceptCall(JsonObject request, JsonObject reply) {
        Call call = calls.get(callId(request));
        reply.addProperty("boolValue", call != null && !call.established);
        if (call == null || call.established) return reply.toString();
        call.established = true;
        JsonObject established = event("EndPointMarshaling", call, "OnCallEstablished");
        established.addProperty("sipCallId", call.sipCallId);
        NativeEngine.deliver(established);
        JsonObject encryption = event("EndPointOptionsMarshaling", call, "OnEncryptionRequest");
        encryption.addProperty("intValue", 2);
        NativeEngine.deliver(encryption);
        return reply.toString();
    }

    /** StartEncryption / AcceptEncryptionRequest(callId): the media are encrypted. */
    static String startEncryption(JsonObject request) {
        Call call = calls.get(callId(request));
        if (call == null || !call.established || call.encrypted) return null;
        call.encrypted = true;
        NativeEngine.deliver(event("EndPointOptionsMarshaling", call, "OnEncryptionHandshake"));
        NativeEngine.deliver(event("EndPointOptionsMarshaling", call, "OnEncryptionStart"));
        return null;
    }

    /** PauseCall / ResumeCall(callId): hold and resume from this side. */
    static String pauseCall(JsonObject request, boolean pause) {
        Call call = calls.get(callId(request));
        if (call == null || !call.established || call.paused == pause) return null;
        call.paused = pause;
        JsonObject event = event("EndPointMarshaling", call, pause ? "OnCallPausedFromLocal" : "OnCallResumedFromLocal");
        event.addProperty("contact", "sips:" + call.remoteId + "@" + absserver.AbsState.DOMAIN);
        NativeEngine.deliver(event);
        return null;
    }

    /** EndCall(callId, intValue code): this side ends or declines the call. */
    static String endCall(JsonObject request) {
        Call call = calls.remove(callId(request));
        if (call == null) return null;
        int code = request.has("intValue") ? request.get("intValue").getAsInt() : 0;
        if (call.outgoing && !call.established) missed(call);
        terminated(call, code, "Local");
        return null;
    }

    /** GetRTPStats(callId) ⇒ rtpStats: received, sent, lost, old, replaced packets, jitter, delay. */
    static String rtpStats(JsonObject request, JsonObject reply) {
        Call call = calls.get(callId(request));
        com.google.gson.JsonArray stats = new com.google.gson.JsonArray();
        int packets = call != null && call.encrypted ? 500 : 0;
        for (int value : new int[]{packets, packets, 0, 0, 0, 2, 40}) stats.add(value);
        reply.add("rtpStats", stats);
        return reply.toString();
    }

    /** TerminalMarshaling Start(intValue mode) and Stop: the audio terminal for the call's media. */
    static String terminal(JsonObject request, boolean start) {
        terminalUsage = start && request.has("intValue") ? request.get("intValue").getAsInt() : 0;
        return null;
    }

    /** TerminalMarshaling Usage ⇒ intValue. */
    static String terminalUsage(JsonObject reply) {
        reply.addProperty("intValue", terminalUsage);
        return reply.toString();
    }

    // ---- the other party ---------------------------------------------------------------------------

    /**
     * The customer fromId calls the customer toId: OnIncomingCall on the endpoint toId registered
     * last. When toId has none, the call cannot reach the device and the server records it as
     * missed. Returns the call id, or -1 then.
     */
    public static int incoming(String fromId, String domain, String toId) {
        int endPointId = registeredEndPoint(toId);
        Call call = new Call();
        call.id = nextCallId++;
        call.endPointId = endPointId;
        call.sipCallId = "sip" + call.id + "x" + System.nanoTime();
        call.remoteId = fromId;
        if (endPointId < 0) {
            absserver.AbsCalls.missedCall(call.sipCallId, fromId, toId);
            return -1;
        }
        calls.put(call.id, call);
        JsonObject event = event("EndPointOptionsMarshaling", call, "OnIncomingCall");
        event.addProperty("sipCallId", call.sipCallId);
        event.addProperty("stringValue", "\"" + fromId + "\" <sips:" + fromId + "@" + domain + ">");
        NativeEngine.deliver(event);
        return call.id;
    }

    /**
     * The other party (customer remoteId) answers, declines or hangs up its call with this device.
     * Returns what happened, for the command's output.
     */
    public static String remote(String remoteId, String action) {
        Call call = null;
        for (Call c : calls.values()) {
            if (c.remoteId.equals(remoteId)) call = c;
        }
        if (call == null) return "no call with " + remoteId;
        if (action.equals("answer")) {
            if (!call.outgoing || call.established) return "call " + call.id + " is not ringing there";
            call.established = true;
            JsonObject established = event("EndPointMarshaling", call, "OnCallEstablished");
            established.addProperty("sipCallId", call.sipCallId);
            NativeEngine.deliver(established);
            NativeEngine.deliver(event("EndPointMarshaling", call, "OnFirstRtpData"));
            return "call " + call.id + " answered";
        }
        calls.remove(call.id);
        if (!call.outgoing && !call.established) {
            absserver.AbsCalls.missedCall(call.sipCallId, remoteId, selfId(call));
        }
        terminated(call, action.equals("decline") ? 486 : 0, action.equals("decline") ? "Busy Here" : "Normal");
        return "call " + call.id + " " + (action.equals("decline") ? "declined" : "ended");
    }

    // ---- helpers -----------------------------------------------------------------------------------

    private static void missed(Call call) {
        absserver.AbsCalls.missedCall(call.sipCallId, selfId(call), call.remoteId);
    }

    /** This device's customer: the customerId in the settings its endpoint was started with. */
    private static String selfId(Call call) {
        NativeEngine.SipEndPoint endPoint = NativeEngine.endPoints.get(call.endPointId);
        return endPoint == null || endPoint.settings == null ? null : endPoint.settings.get("customerId").getAsString();
    }

    /** The endpoint registered last for this customer, or -1. */
    private static int registeredEndPoint(String customerId) {
        int id = -1;
        for (Map.Entry<Integer, NativeEngine.SipEndPoint> e : NativeEngine.endPoints.entrySet()) {
            NativeEngine.SipEndPoint endPoint = e.getValue();
            if (endPoint.registered && endPoint.settings != null && endPoint.settings.has("customerId")
                    && endPoint.settings.get("customerId").getAsString().equals(customerId)) {
                id = Math.max(id, e.getKey());
            }
        }
        return id;
    }

    private static void terminated(Call call, int code, String reason) {
        JsonObject event = event("EndPointMarshaling", call, "OnCallTerminated");
        event.addProperty("errorCode", code);
        event.addProperty("reasonCode", code);
        event.addProperty("reasonText", reason);
        event.addProperty("sipCallId", call.sipCallId);
        NativeEngine.deliver(event);
    }

    private static JsonObject event(String cls, Call call, String command) {
        JsonObject event = new JsonObject();
        event.addProperty("__class", cls);
        event.addProperty("__version", 0);
        event.addProperty("endPointId", call.endPointId);
        event.addProperty("callId", call.id);
        event.addProperty("command", command);
        return event;
    }

    private static int callId(JsonObject request) {
        return request.has("callId") ? request.get("callId").getAsInt() : -1;
    }

    /** The user part of a SIP URI such as sips:1000001@talk.example. */
    static String customerId(String uri) {
        String s = uri.replaceFirst("^.*sips?:", "");
        int at = s.indexOf('@');
        return at < 0 ? s : s.substring(0, at);
    }
}
