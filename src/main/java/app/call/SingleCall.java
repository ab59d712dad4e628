/*
 * Represents one two-party call. It keeps the contact, direction, result and SIP call id, reacts
 * to endpoint events for its numeric id, and sends commands back through callManager under that
 * id. Each event handler first passes the event to AbstractCall, then ignores it unless callId
 * matches this call's id. Set-up goes through PROVISIONING and ESTABLISHED into an encryption
 * exchange keyed on the contact's certificate, with muteCall applied on ESTABLISHED and lifted on
 * ENCRYPTED. Ending goes through pauseCall or the teardown handler, which stores a CallRecord. A
 * static count of live instances is kept, and each call subtracts itself at most once.
 */
package app.call;

import app.audio.EndPoint;
import app.contract.ModelCache;
import app.dialogs.ContactConverter;
import app.enrollment.CallQualityMonitor;
import app.model.DetailedContact;
import app.model.SipContact;
import app.database.CallRecord;

import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.enums.Identifiers;
import com.ralvetro.crypttalk.enums.PauseStates;
import com.ralvetro.crypttalk.inttalk.RSAKeyFormat;
import com.ralvetro.crypttalk.utils.Timer;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok equals/hashCode uses only this class's own fields (callSuper = false), and CallManager
 * finds calls on its lines with equals.
 */
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
public class SingleCall extends AbstractCall
{
    @Setter
    public CallDirection direction;
    @Setter
    public CallResult result;
    @Setter
    public String sipCallId;
    @Setter
    public SipContact contact;
    /**
     * Set by the two-argument appendEntry. Outgoing encryption starts once both this flag and
     * ESTABLISHED hold, whichever comes second.
     */
    public boolean firstRTPArrived;
    /**
     * When false, ending the call sets TERMINATED locally instead of sending callManager.endCall.
     */
    public boolean sipStarted;
    public Timer autoHangupTimer;

    public CallQualityMonitor qualityProcessor;
    public ModelCache dbService;
    public IdGeneratorService idGeneratorService;

    public boolean terminatedByOwner;
    /**
     * True while this call still counts in instanceCount, so pauseCall and the teardown handler
     * together subtract it only once.
     */
    public boolean holdingCounter = true;
    public static int instanceCount;
    @Setter
    public boolean doNotPlayTerminatedSound;

    public static int getInstanceCount(){
        return  instanceCount;
    }

    public SingleCall(EndPoint endPoint, SipContact contact, ModelCache dbService, IdGeneratorService idGeneratorService)
    {
        super(endPoint);
        this.contact = contact;
        this.dbService = dbService;
        this.idGeneratorService = idGeneratorService;
        // contact is null for an unknown caller, whom CallManager then refuses with 486.
        this.name = contact == null ? null : contact.getFormattedName();
        startTime = new Date();
        // Interval is 1000 * 60 = 60000, one minute if counted in milliseconds. The timer restarts
        // on PROVISIONING and stops on ESTABLISHED or teardown, and each tick ends the call.
        autoHangupTimer = new Timer(Identifiers.AUTO_HANGUP_TIMER.getName(), 1000 * 60);
        autoHangupTimer.setListener(this);
        qualityProcessor = new CallQualityMonitor(endPoint, this);
        instanceCount++;
    }

    public void setSipStarted(boolean sipStarted) {
        this.sipStarted = sipStarted;
    }

    /**
     * Ends the call according to its state; param is ignored. A dialling call with id 0 is
     * REJECTED and TERMINATED at once. With an id, it is CANCELLED, then sent endCall(id, 0) if
     * SIP has started, or else TERMINATED locally. An established call ends as SUCCESS only if
     * ENCRYPTED, otherwise CANCELLED. Other states change only the instance count, and true is
     * always returned.
     */
    @Override
    public boolean pauseCall(int param) {

        switch (states.getCallState()){
            case CALLING:
            case PROVISIONING:{
                if(id != 0) {
                    states.setState(CallStates.TERMINATING);
                    result = CallResult.CANCELLED;
                    if (sipStarted) {
                        callManager.endCall(id, 0);
                    } else{
                        states.setState(CallStates.TERMINATED);
                    }
                } else {
                    result = CallResult.REJECTED;
                    states.setState(CallStates.TERMINATED);
                }
                break;
            }
            case ESTABLISHED:{
                states.setState(CallStates.TERMINATING);
                if (states.getEncryptionState() != EncryptionStates.ENCRYPTED) {
                    result = CallResult.CANCELLED;
                } else {
                    result = CallResult.SUCCESS;
                }
                if(sipStarted) {
                    callManager.endCall(id, 0);
                } else{
                    states.setState(CallStates.TERMINATED);
                }
                break;
            }
            case ACCEPTING:
            case INCOMING:
            case PREACCEPTING:{
                states.setState(CallStates.REJECTING);
                // 486: SIP "Busy Here"
                callManager.endCall(id, 486);
                // A MISSED result already set by the teardown handler is kept.
                if(result != CallResult.MISSED)
                    result = CallResult.REJECTED;
                break;
            }
        }
        decrementInstanceCount();
        return true;
    }

    public final void decrementInstanceCount()
    {
        if(holdingCounter)
        {
            instanceCount--;
            holdingCounter = false;
        }
    }

    /**
     * The call becomes ESTABLISHED with encryption NONE. The muteCall(id, true, true) sent here is
     * undone by appendSpan(endPoint, callId) once the call is ENCRYPTED.
     */
    @Override
    public void appendEntry(EndPoint endPoint, int callId, String callSipId) {
        super.appendEntry(endPoint, callId, callSipId);
        if(id != callId)
            return;

        autoHangupTimer.stop();
        states.setState(CallStates.ESTABLISHED);
        states.setState(EncryptionStates.NONE);
        sipCallId = callSipId;
        callManager.muteCall(id, true, true);
        result = CallResult.SUCCESS;
        // An outgoing call starts encryption here only if firstRTPArrived is already set;
        // otherwise the two-argument appendEntry starts it.
        if(firstRTPArrived) {
            if (direction == CallDirection.OUTGOING) {
               if (!startEncryption()) {
                    return;
                }
            }
        }
    }

    @Override
    public void appendEntry(EndPoint endPoint, int callId) {
        super.appendEntry(endPoint, callId);
        if(id != callId)
            return;

        firstRTPArrived = true;
        if( direction == CallDirection.OUTGOING) {
            if (states.getCallState() == CallStates.ESTABLISHED)
            {
                // The NONE check stops a repeat of this event from restarting encryption once it
                // is ENCRYPTING or later.
                if( states.getEncryptionState() == EncryptionStates.NONE)
                    if (!startEncryption()) {
                        return;
                    }
            }
        }
    }

    /**
     * Only a DetailedContact supplies a certificate, which is wrapped and set as the remote X.509
     * key before startEncryption(id, 2). Any other contact, null included, ends the call and
     * returns false.
     */
    public final boolean startEncryption() {
        if (contact instanceof DetailedContact) {
            states.setState(EncryptionStates.ENCRYPTING);
            DetailedContact detailedContact = (DetailedContact) contact;
            final String certificate = detailedContact.getCertificate();
            String wrappedCert = ContactConverter.wrapCertificate(certificate);
            callManager.setRemotePublicKey(id, wrappedCert, RSAKeyFormat.Format_X509);
            callManager.startEncryption(id, 2);
            return true;
        }
        endCall();
        return false;
    }

    @Override
    public void appendEntry(EndPoint endPoint, int callId, int statusCode) {
        super.appendEntry(endPoint, callId, statusCode);
        if(id != callId)
            return;

        // Each status event restarts the auto-hangup timer, so its limit counts from the latest
        // such event.
        states.setState(CallStates.PROVISIONING);
        autoHangupTimer.restart();
    }

    /**
     * Teardown: stops the timers and monitoring, unsubscribes from callManager, settles the
     * result, marks the call TERMINATED and stores a CallRecord built from this call under a new
     * id.
     */
    @Override
    public void appendEntry(EndPoint endPoint, int callId, int teardownReason, int severityCode, String teardownReasonStr, String callSipId) {
        super.appendEntry(endPoint, callId, teardownReason, severityCode, teardownReasonStr, callSipId);
        if(id != callId)
            return;

        callManager.removeListener(this);
        autoHangupTimer.stop();
        durationTimer.stop();
        qualityProcessor.stopMonitoring();
        terminatedByOwner = true;
        // Only a PROVISIONING teardown clears terminatedByOwner; reason 486 gives REJECTED and any
        // other reason gives CANCELLED. An INCOMING teardown becomes MISSED, and other states keep
        // the result already set.
        if(states.getCallState() == CallStates.PROVISIONING) {
            result = teardownReason == 486 ? CallResult.REJECTED : CallResult.CANCELLED;
            terminatedByOwner = false;
        } else if (states.getCallState() == CallStates.INCOMING) {
            result = CallResult.MISSED;
        }
        // The state and sipCallId are set before the CallRecord is built from this object.
        states.setState(CallStates.TERMINATED);
        sipCallId = callSipId;
        CallRecord record = new CallRecord(this);
        record.setRecordId(idGeneratorService.next());
        dbService.store(record);

        decrementInstanceCount();
    }

    @Override
    public void appendEntry(EndPoint endPoint, int callId, boolean held, boolean muted) {
        super.appendEntry(endPoint, callId, held, muted);
        if(id != callId)
            return;

        active = held || muted;
    }



    /**
     * On ENCRYPTED, the duration timer restarts, quality monitoring begins and the mute applied on
     * ESTABLISHED is lifted.
     */
    @Override
    public void appendSpan(EndPoint endPoint, int callId) {
        super.appendSpan(endPoint, callId);
        if(id != callId)
            return;

        states.setState(EncryptionStates.ENCRYPTED);
        durationTimer.restart();
        qualityProcessor.startMonitoring();
        callManager.muteCall(id, false, false);
    }

    @Override
    public void appendSpan(EndPoint endPoint, int callId, int errorCode) {
        super.appendSpan(endPoint, callId, errorCode);
        if(id != callId)
            return;

        // Only errorCode 2 with a DetailedContact is answered, by setting the remote X.509 key and
        // calling acceptEncryptionRequest. Any other code or contact ends the call.
        if(errorCode != 2) {
            endCall();
            return;
        }

        if(contact instanceof DetailedContact) {
            states.setState(EncryptionStates.ENCRYPTING);
            DetailedContact detailedContact = (DetailedContact)contact;
            callManager.setRemotePublicKey(id, ContactConverter.wrapCertificate(detailedContact.getCertificate()), RSAKeyFormat.Format_X509);
            callManager.acceptEncryptionRequest(id);
        } else
            endCall();
    }

    @Override
    public void addSeparator(EndPoint endPoint, String messageForNurse, int callId) {
        super.addSeparator(endPoint, messageForNurse, callId);
        if(id != callId)
            return;

        states.setState(PauseStates.PAUSED_LOCALLY);
    }

    @Override
    public void addTag(EndPoint endPoint, String messageForNurse, int callId) {
        super.addTag(endPoint, messageForNurse, callId);
        if(id != callId)
            return;

        states.setState(PauseStates.NONE);
        durationTimer.start();
    }

    @Override
    public void appendLine(EndPoint endPoint, int callId, int authErrorCode) {
        super.appendLine(endPoint, callId, authErrorCode);
        if(id != callId)
            return;

        // Only code 3 yields AUTHFAILED; every other code resets encryption to NONE.
        if(authErrorCode != 3)
            states.setState(EncryptionStates.NONE);
        else
            states.setState(EncryptionStates.AUTHFAILED);
    }

    @Override
    public void appendLine(EndPoint endPoint, String message, int callId) {
        super.appendLine(endPoint, message, callId);
        if(id != callId)
            return;

        // A remote pause is recorded, and the duration timer stopped, only when no local pause is
        // set or in progress, so a local hold is not overwritten.
        if(states.getPauseState() != PauseStates.PAUSED_LOCALLY && states.getPauseState() != PauseStates.PAUSING_LOCALLY) {
            states.setState(PauseStates.PAUSED_REMOTELY);
            durationTimer.stop();
        }
    }

    @Override
    public void appendEntry(EndPoint endPoint, String message, int callId) {
        super.appendEntry(endPoint, message, callId);
        if(id != callId)
            return;

        // Remote resume, skipped under a local pause for the same reason.
        if(states.getPauseState() != PauseStates.PAUSED_LOCALLY && states.getPauseState() != PauseStates.PAUSING_LOCALLY) {
            states.setState(PauseStates.NONE);
            durationTimer.start();
        }
    }

    @Override
    public boolean endCall() {
        return pauseCall(0);
    }

    /**
     * Sets PAUSING_LOCALLY and sends pauseCall(id, false). CallManager calls this on the call that
     * is, or is becoming, the passive line.
     */
    @Override
    public boolean resume() {
        states.setState(PauseStates.PAUSING_LOCALLY);
        callManager.pauseCall(id, false);
        return  true;
    }

    @Override
    public void stopMedia() {
        callManager.refreshNetworkForCall(id);
    }

    /**
     * Sets RESUMING_LOCALLY and sends resumeCall(id, false). CallManager calls this on the call
     * that has just become the active line.
     */
    @Override
    public boolean mute() {

        states.setState(PauseStates.RESUMING_LOCALLY);
        callManager.resumeCall(id, false);
        return true;
    }

    /**
     * A toggle: each call flips muted and sends the new value.
     */
    @Override
    public boolean unmute() {
        muted = !muted;
        callManager.muteCall(id, false, muted);
        return  true;
    }

    /**
     * Only an INCOMING or PREACCEPTING call can be accepted. On success it moves to ACCEPTING,
     * acceptCall(id) is sent and video is disabled.
     */
    public boolean accept() {
        if(states.getCallState() == CallStates.TERMINATING || states.getCallState() == CallStates.TERMINATED)
            return false;

        if(states.getCallState() != CallStates.INCOMING && states.getCallState() != CallStates.PREACCEPTING)
            return false;

            states.setState(CallStates.ACCEPTING);
            callManager.acceptCall(id);
            videoEnabled = false;

        return true;
    }

    /**
     * Both timers report here and are told apart by id: duration ticks update the duration, and
     * auto-hangup ticks end the call.
     */
    @Override
    public void onTick(String timerId, long l) {

        if(timerId.equals(Identifiers.CALL_DURATION_TIMER.getName()))
            setDuration(l);

        if(timerId.equals(Identifiers.AUTO_HANGUP_TIMER.getName()))
            endCall();
    }
}
