/*
 * Wraps one native call endpoint. Most methods put a command name, this object's endPointId and
 * their arguments into a marshaling object, pass it to Marshal.callNative, and read any result
 * from the reply. A MarshalException is logged through Log2.logFatal, and the method then returns
 * a fallback such as false, -1 or Unknown. Events come back as MarshalObject posts on the default
 * EventBus. onNativeMessage keeps only those whose endPointId matches this one and passes them to
 * the registered LogWriter listeners. networkType and instanceCount are static, so every instance
 * shares them.
 */
package app.audio;

import com.ralvetro.crypttalk.inttalk.EndPointMarshaling;
import com.ralvetro.crypttalk.inttalk.EndPointOptionsMarshaling;
import com.ralvetro.crypttalk.inttalk.EndPointSettings;
import com.ralvetro.crypttalk.inttalk.KeyMarshaling;
import com.ralvetro.crypttalk.inttalk.NetworkType;
import com.ralvetro.crypttalk.inttalk.RSAKeyFormat;
import com.ralvetro.crypttalk.inttalk.marshal.Marshal;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalException;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.LogSink;
import app.log.LogWriter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EndPoint implements LogSink, EndPointHandle {

    /**
     * Holds the last value passed to setNetworkType. getNetworkType does not read this field; it
     * asks the native side instead.
     */
    public static NetworkType networkType = NetworkType.None;
    /**
     * Both version methods return fixed constants, and neither queries the native library.
     */
    public static String getLibraryVersion() {
        return "4.0.0.4f6f56b";
    }
    public static String getVersion() {
        return String.format("%s (%s/%s-%s, %s)", "4.0.0", "crypttalk", "master", "4f6f56b", "2019-08-01T08:12Z");
    }
    public static NetworkType getNetworkType() {
        // Stays Unknown if the native call throws.
        NetworkType type = NetworkType.Unknown;
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("GetNetworkType");
            MarshalObject msg = Marshal.callNative(m);
            // The reply's int is used as an index into NetworkType.values(), so it is matched by
            // ordinal, and only 0 to 2 are accepted. For example, 1 gives values()[1], while -1 or
            // 3 gives Unknown. setNetworkType sends getValue() rather than the ordinal.
            type = (((EndPointOptionsMarshaling)msg).getIntValue() < 3 && ((EndPointOptionsMarshaling)msg).getIntValue() >= 0)
                    ? NetworkType.values()[((EndPointOptionsMarshaling)msg).getIntValue()] : NetworkType.Unknown;
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return type;
    }
    public static void setNetworkType(NetworkType networkType) {
        try {
            // The static field is assigned before the native call, so it keeps the new type even
            // when the call then throws.
            EndPoint.networkType = networkType;
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("SetNetworkType");
            m.setIntValue(networkType.getValue());
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    /**
     * Class-wide counter that endpoint ids are drawn from. The id addresses every native command
     * and filters incoming events in onNativeMessage.
     */
    public static int instanceCount = 1;
    public int endPointId = instanceCount++;
    public EndPointSettings settings;

    /**
     * Null for a standalone endpoint and when Create fails, so start and stop check for null
     * before using it.
     */
    public KeepAliveTimer<EndPoint> keepAlive;
    /**
     * Null until the first addListener call, which creates a CopyOnWriteArrayList. While it is
     * null or empty, onNativeMessage dispatches nothing.
     */
    public List<LogWriter> listeners;

    /**
     * Standalone, so no KeepAliveTimer is created.
     */
    public EndPoint(EndPointSettings epSettings) {
        this(epSettings, true);
    }

    /**
     * The native endpoint is created under endPointId before anything else. EventBus registration
     * and the KeepAliveTimer follow only if Create succeeds, so a failed Create leaves this object
     * unregistered.
     */
    public EndPoint(EndPointSettings epSettings, boolean stanalone) {
        settings = epSettings;
        endPointId = instanceCount++;
        try {
            EndPointMarshaling m = new EndPointMarshaling(endPointId);
            m.setCommand("Create");
            Marshal.callNative(m);
            EventBus.getDefault().register(this);
            // Only a non-standalone endpoint gets a KeepAliveTimer, which drives tick() with this as its
            // target.
            if (!stanalone)
                keepAlive = new KeepAliveTimer<EndPoint>(this, 20);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    /**
     * Replaces the reference only. The settings reach the native side when start() sends them with
     * the Start command.
     */
    public void setSettings(EndPointSettings endPointSettings) {
        settings = endPointSettings;
    }
    public void resumeCall(int callId, boolean resumed) {
        try {
            // Same layout as pauseCall: the call id plus one boolean flag, under its own command
            // name.
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("ResumeCall", endPointId);
            m.setCallId(callId);
            m.setBoolValue(resumed);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }
    public EndPointSettings getSettings() {
        return settings;
    }
    public boolean isActive() {

        boolean active = false;
        try {
            // A failed native call also returns false, so callers cannot tell an inactive endpoint
            // from a failed query.
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("IsActive", endPointId);
            MarshalObject msg = Marshal.callNative(m);
            active = ((EndPointOptionsMarshaling)msg).isBoolValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return active;
    }
    public void start() {
        // Makes up to ten attempts, starting at the configured binding port and adding 10 after
        // each failed Start. For example, with port 6000 the attempts use 6000, 6010 and so on up
        // to 6090. If all ten fail, the settings are left at 6100 and a final message is logged.
        // The change is written into the settings object itself, so later starts begin from the
        // raised port.
        int retries = 10;
        int tries = 0;

        while (tries < retries) {
            try {
                // settings must be non-null here. A NullPointerException is not caught by the
                // MarshalException handler, so it ends the loop and leaves the method.
                Log2.logWarning("Trying to start endpoint with port "+ settings.getBindingPort());
                EndPointMarshaling m = new EndPointMarshaling(endPointId);
                m.setEndPointSettings(settings);
                m.setCommand("Start");
                Marshal.callNative(m);
                Log2.logWarning("EndPoint start accepted the port "+ settings.getBindingPort());
                if (keepAlive != null && keepAlive.isRunning())
                    keepAlive.start();
                // Leaves the loop on the first port that is accepted. The finally block still
                // counts this attempt before the break takes effect.
                break;
            } catch (MarshalException e) {
                Log2.logFatal(e.toString());
                // retry on the next port
                settings.setBindingPort(settings.getBindingPort() + 10);
                // True only on the tenth attempt; after it, the loop condition ends the retries.
                if (tries == retries-1)
                    Log2.logFatal("EndPoint start port-try count limit reached, giving up..");

            }
            finally {
                tries++;
            }
        }
    }

    public void stop() {
        try {
            // Stop carries only the command and endPointId. The current settings are not sent
            // again.
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("Stop", endPointId);
            Marshal.callNative(m);
            if (keepAlive != null && !keepAlive.isRunning())
                keepAlive.stop();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void unregisterProfile() {
        try {
            // Sent by command name alone. registerProfile is the counterpart that carries an
            // expiration time and a re-register flag.
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("UnregisterProfile", endPointId);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    /**
     * EventBus delivers on the main thread. A message for this endpoint is offered to every
     * listener, and null entries in the list are skipped. getCommand() must not be null, or equals
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativeMessage(MarshalObject marshal) {
        // dispatch native endpoint events to all registered listeners
        if (marshal instanceof EndPointMarshaling && ((EndPointMarshaling) marshal).endPointId == endPointId) {
            // Each listener is checked against every command name in turn. The names all differ,
            // so at most one branch fires per listener per message. Several commands map to the
            // same LogWriter method name with different argument lists, and the argument types
            // pick the overload.
            EndPointMarshaling message = (EndPointMarshaling) marshal;
            if (listeners != null && listeners.size() > 0) {
                // Iteration over a CopyOnWriteArrayList runs on a snapshot, so adding or removing
                // listeners during dispatch does not disturb this loop.
                for (LogWriter listener: listeners) {
                    if (message.getCommand().equals("OnIpFound") && listener != null) {
                        // OnIpFound passes the discovered address and port.
                        listener.addFooter(this, message.getIp(), message.getPort());
                    }
                    if (message.getCommand().equals("OnCallEstablished") && listener != null) {
                        // Call ids from events match the ids makeCall returns and the callId
                        // parameters of the per-call methods.
                        listener.appendEntry(this, message.getCallId(), message.getSipCallId());
                    }
                    if (message.getCommand().equals("OnFirstRtpData") && listener != null) {
                        listener.appendEntry(this, message.getCallId());
                    }
                    if (message.getCommand().equals("OnRegistrationOk") && listener != null) {
                        listener.appendSpan(this);
                    }
                    if (message.getCommand().equals("OnRegistrationFailed") && listener != null) {
                        listener.addFilter(this, message.getContact(), message.getErrorCode());
                    }
                    if (message.getCommand().equals("OnRegistrationRemoved") && listener != null) {
                        listener.appendLine(this);
                    }
                    if (message.getCommand().equals("OnCallProvisional") && listener != null) {
                        listener.appendEntry(this, message.getCallId(), message.getErrorCode());
                    }
                    if (message.getCommand().equals("OnCallTerminated") && listener != null) {
                        // OnCallTerminated passes the full termination detail: error code, reason
                        // code, reason text and SIP call id.
                        listener.appendEntry(this, message.getCallId(), message.getErrorCode(), message.getReasonCode(), message.getReasonText(), message.getSipCallId());
                    }
                    if (message.getCommand().equals("OnRtpRelayed") && listener != null) {
                        // Relay state is reported separately for each direction.
                        listener.appendEntry(this, message.getCallId(), message.isIncomingRelayed(), message.isOutgoingRelayed());
                    }
                    if (message.getCommand().equals("OnCallPausedFromLocal") && listener != null) {
                        listener.addSeparator(this, message.getContact(), message.getCallId());
                    }
                    if (message.getCommand().equals("OnCallPauseFromRemote") && listener != null) {
                        listener.appendLine(this, message.getContact(), message.getCallId());
                    }
                    if (message.getCommand().equals("OnCallResumedFromLocal") && listener != null) {
                        listener.addTag(this, message.getContact(), message.getCallId());
                    }
                    if (message.getCommand().equals("OnCallResumeFromRemote") && listener != null) {
                        listener.appendEntry(this, message.getContact(), message.getCallId());
                    }
                    if (message.getCommand().equals("OnRefreshNetworkFromLocal") && listener != null) {
                        listener.appendSpan(this, message.getContact(), message.getCallId());
                    }
                    if (message.getCommand().equals("OnRefreshNetworkFromRemote") && listener != null) {
                        listener.addHeader(this, message.getContact(), message.getCallId());
                    }
                }
            }
        }
        else if (marshal instanceof EndPointOptionsMarshaling && ((EndPointOptionsMarshaling) marshal).endPointId == endPointId) {
            // Option-type events pass the same endPointId filter. A message that matches neither
            // class with this id is ignored.
            EndPointOptionsMarshaling message = (EndPointOptionsMarshaling) marshal;
            if (listeners != null && listeners.size() > 0) {
                for (LogWriter listener: listeners) {

                    if (message.getCommand().equals("OnIncomingCall") && listener != null) {
                        // An incoming call passes its call id, SIP call id and one extra string
                        // from the options message.
                        listener.appendEntry(this, message.getCallId(), message.getSipCallId(), message.getStringValue());
                    }
                    if (message.getCommand().equals("OnEncryptionRequest") && listener != null) {
                        // The int value carried with an encryption request is passed on as it is.
                        listener.appendSpan(this, message.getCallId(), message.getIntValue());
                    }
                    if (message.getCommand().equals("OnEncryptionHandshake") && listener != null) {
                        listener.appendLine(this, message.getCallId());
                    }
                    if (message.getCommand().equals("OnEncryptionStart") && listener != null) {
                        listener.appendSpan(this, message.getCallId());
                    }
                    if (message.getCommand().equals("OnEncryptionStop") && listener != null) {
                        listener.appendLine(this, message.getCallId(), message.getErrorCode());
                    }

                    // Unlike the other branches, the trace is written before the null check. It is
                    // therefore logged once per list entry, null entries included, and not at all
                    // when the list is empty.
                    if (message.getCommand().equals("OnNeedRefresh")) {
                        Log2.logTrace("EndPoint: OnNeedRefresh()");
                        if (listener != null)
                            listener.appendEntry(this);
                    }
                }
            }
        }
    }
    public RtpStatistics getRtpStats(int callId) {

        RtpStatistics rtpStatistics = null;
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("GetRTPStats", endPointId);
            m.setCallId(callId);
            MarshalObject msg = Marshal.callNative(m);
            // On success, the result is whatever statistics object the reply carries.
            rtpStatistics = ((EndPointOptionsMarshaling) msg).getRtpStatistics();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
            // On failure, a newly constructed RtpStatistics is returned instead of null, so
            // callers always get an object.
            rtpStatistics = new RtpStatistics();
        }
        return rtpStatistics;
    }

    public boolean refreshRegistration(int s, int e, boolean forceRefresh, boolean relay) {
        boolean isOk = false;
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("RefreshRegistration", endPointId);
            // The two ints travel as one space-separated string; for example, s=30 and e=60 give
            // "30 60". relay goes into the int slot as 1 or 0.
            m.setStringValue(new Integer(s).toString() + " " + new Integer(e).toString());
            m.setBoolValue(forceRefresh);
            m.setIntValue(relay ? 1 : 0);
            MarshalObject msg = Marshal.callNative(m);
            // The reply's boolean is the result; a failed call returns false.
            isOk = ((EndPointOptionsMarshaling) msg).isBoolValue();
        } catch (MarshalException f) {
            // The exception is named f because e is already a parameter.
            Log2.logFatal(f.toString());
        }
        return isOk;
    }

    public void acceptEncryptionRequest(int callId) {
        try {
            // Uses the command-style marshaling, like Create, Start, MakeCall and ProcessEndpoint,
            // rather than the options form with a command given in the constructor.
            EndPointMarshaling m = new EndPointMarshaling(endPointId);
            m.setCallId(callId);
            m.setCommand("AcceptEncryptionRequest");
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void refreshNetworkForCall(int callId) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("RefreshNetworkForCall", endPointId);
            m.setCallId(callId);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setLocalPublicKey(String pem, RSAKeyFormat keyFormat) {
        try {
            // Keys are identified by name, and the endpoint id is set through a setter. keyFormat
            // is sent as its getValue() int, so a null keyFormat throws NullPointerException
            // before any native call.
            KeyMarshaling m = new KeyMarshaling();
            m.setEndPointId(endPointId);
            m.setKeyName("LocalPublicKey");
            m.setCertificate(pem);
            m.setKeyFormat(keyFormat.getValue());
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setTurnPassword(String pass) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("SetTurnPassword", endPointId);
            // The password goes in the string slot; setPassword below uses the same layout under a
            // different command.
            m.setStringValue(pass);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }
    public int makeCall(String target, String headers) {
        // Returns -1 when the native call fails. Otherwise it returns the reply's call id, which
        // the per-call methods later take as callId.
        int id = -1;
        try {
            EndPointMarshaling m = new EndPointMarshaling(endPointId);
            m.setCommand("MakeCall");
            m.setCallTarget(target);
            m.setCallHeaders(headers);
            MarshalObject msg = Marshal.callNative(m);
            id = ((EndPointMarshaling) msg).getCallId();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return id;
    }

    public int getId() { return endPointId; }

    public void setPassword(String pass) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("SetPassword", endPointId);
            m.setStringValue(pass);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }
    public void pauseCall(int callId, boolean holdon) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("PauseCall", endPointId);
            m.setCallId(callId);
            m.setBoolValue(holdon);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    /**
     * Does nothing when no list exists yet or wr is not in it. Otherwise it removes the first
     * entry equal to wr.
     */
    public void removeListener(LogWriter wr) {
        if (listeners == null) return;
        if (listeners.contains(wr)) {
            listeners.remove(wr);
            return;
        }
    }

    public void endCall(int callId, int errorCode) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("EndCall", endPointId);
            m.setCallId(callId);
            // The error code travels in the int slot alongside the call id.
            m.setIntValue(errorCode);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    /**
     * Called by the KeepAliveTimer. Each tick asks the native side to process endpoint work, with
     * setTimeoutSecs(20).
     */
    @Override
    public void tick() {
        try {
            EndPointMarshaling m = new EndPointMarshaling(endPointId);
            m.setCommand("ProcessEndpoint");
            m.setTimeoutSecs(20);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void addRootCertificate(String rootCert) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("AddRootCertificate", endPointId);
            m.setStringValue(rootCert);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setCallToConference(int callId, int mode) {
        try {
            // The command name differs from the method name; mode goes in the int slot as given.
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("SetCallToConferenceRoom", endPointId);
            m.setCallId(callId);
            m.setIntValue(mode);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setCustomHeaders(int callId, String callHeaders) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("SetCustomHeaders", endPointId);
            m.setCallId(callId);
            // Headers are set for an existing call. makeCall sends its own headers when a call is
            // placed.
            m.setStringValue(callHeaders);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setLocalPrivateKey(String pem, RSAKeyFormat keyFormat) {
        try {
            KeyMarshaling m = new KeyMarshaling();
            m.setEndPointId(endPointId);
            m.setKeyName("LocalPrivateKey");
            m.setCertificate(pem);
            m.setKeyFormat(keyFormat.getValue());
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setRemotePublicKey(int callId, String pem, RSAKeyFormat keyFormat) {
        // The remote key is bound to a call by callId, unlike the two local keys, which carry no
        // call id.
        try {
            KeyMarshaling m = new KeyMarshaling();
            m.setCallId(callId);
            m.setEndPointId(endPointId);
            m.setKeyName("RemotePublicKey");
            m.setCertificate(pem);
            m.setKeyFormat(keyFormat.getValue());
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void addListener(LogWriter wr) {
        // Creates the list on first use. A listener that equals one already present is not added
        // again.
        if (listeners == null)
            listeners = new CopyOnWriteArrayList<>();
        if (listeners.contains(wr)) return;
        else
            listeners.add(wr);
    }

    public boolean acceptCall(int callId) {
        boolean res = false;
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("AcceptCall", endPointId);
            m.setCallId(callId);
            MarshalObject msg = Marshal.callNative(m);
            res = ((EndPointOptionsMarshaling)msg).isBoolValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return res;
    }

    public void muteCall(int callId, boolean muteMicro, boolean muteVideo) {
        // Packs both flags into one bit mask: 0x01 for the microphone and 0x02 for video. Muting
        // both gives 3, video alone gives 2, and neither gives 0.
        int muteState = 0;
        if (muteVideo)
            muteState |= 0x02;
        if (muteMicro)
            muteState |= 0x01;
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("MuteCall", endPointId);
            m.setCallId(callId);
            m.setIntValue(muteState);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void useTurn(boolean useTurn) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("UseTurn", endPointId);
            m.setBoolValue(useTurn);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void registerProfile(int expirationSeconds, boolean reregister) {

        EndPointOptionsMarshaling m = null;
        try {
            m = new EndPointOptionsMarshaling("RegisterProfile", endPointId);
            // The expiration time goes in the int slot and the re-register flag in the boolean
            // slot.
            m.setIntValue(expirationSeconds);
            m.setBoolValue(reregister);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void startEncryption(int callId, int encryptionType) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("StartEncryption", endPointId);
            m.setCallId(callId);
            // The encryption type is sent as a raw int in the int slot.
            m.setIntValue(encryptionType);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setCodecEnabled(int codecIndex, boolean enabled) {
        try {
            EndPointOptionsMarshaling m = new EndPointOptionsMarshaling("SetCodecEnabled", endPointId);
            // The codec index goes in the int slot and the enabled flag in the boolean slot.
            m.setIntValue(codecIndex);
            m.setBoolValue(enabled);
            Marshal.callNative(m);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

}
