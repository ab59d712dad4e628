/*
 * Coordinates voice calls between the endpoint, the two call lines in callLines, the audio router
 * and the app state machine. Outgoing calls pass through placeCall's gate checks and a
 * record-permission check, then startOutgoingCall adds the call to a line and hands setup on to
 * the fetcher through KeyPairListener. Incoming calls arrive through the shared CallListener
 * registered on the endpoint, which screens them and either drops them as missed or activates
 * them. Every call also carries that listener, so its state, encryption and pause changes flow
 * into handleCallState and pick audio cues. EventBus subscriptions react to foreground, network,
 * GSM, audio interruption, media button and customer events, while the remotelyPaused and
 * connectingTonePlayed flags keep each looping tone from being started twice.
 */
package app.enrollment;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.enums.AudioEvents;
import com.ralvetro.crypttalk.enums.AudioRoutes;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.CustomerEventType;
import com.ralvetro.crypttalk.enums.DNDStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.enums.GsmCallStateEnum;
import com.ralvetro.crypttalk.enums.MakeCallReasons;
import com.ralvetro.crypttalk.enums.PauseStates;
import com.ralvetro.crypttalk.exceptions.NoAvailableLineException;
import com.ralvetro.crypttalk.inttalk.NetworkType;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.services.BluetoothMediaSessionService;
import com.ralvetro.crypttalk.services.intent.BluetoothMediaButtonReceiver;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import app.audio.AudioMuteController;
import app.audio.DefaultCallListener;
import app.audio.EndPoint;
import app.audio.TerminalSession;
import app.call.AbstractCall;
import app.call.ConferenceCall;
import app.call.SingleCall;
import app.contract.AudioRouter;
import app.contract.ConditionState;
import app.contract.ModelCache;
import app.contract.ScreenTracker;
import app.contract.SecureCredentialStore;
import app.database.CallRecord;
import app.dialogs.ContactConverter;
import app.dialogs.DndStateProvider;
import app.dialogs.MicrophoneManager;
import app.event.AlertEvent;
import app.event.ApplicationToBackgroundEvent;
import app.event.ApplicationToForegroundEvent;
import app.event.AudioInterruptEvent;
import app.event.BluetoothMediaButtonEvent;
import app.event.ContactPair;
import app.event.CustomerEvent;
import app.event.GsmEvent;
import app.event.NetworkEvent;
import app.logging.LogManager;
import app.model.SipContact;
import d.d.a.f.fetch.DataFetcher;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes the state machine to BaseStateListener, whose onInCallChanged override is where in-call
 * changes are handled here; its own call-line property callback is empty.
 */
public class CallManager extends BaseStateListener implements app.call.CallManager.CallPropertyListener {
    @Inject
    public GsmManager gsmState;

    @Inject
    public ABSService absService;

    @Inject
    public CallNotifier callNotifier;

    @Inject
    public AudioRouter audioManager;

    @Inject
    public AudioMuteController muteController;

    @Inject
    public SecureCredentialStore callHistoryStore;

    @Inject
    public ProximityScreenLock holdController;

    @Inject
    public ContactManager contactLookup;

    @Inject
    public ConditionState callLimits;

    @Inject
    public ScreenTracker appSettings;

    @Inject @Named("callHistoryIdGeneratorService")
    public IdGeneratorService callIdGenerator;

    @Inject
    public ModelCache callLog;

    @Inject
    public DataFetcher taskExecutor;

    @Inject
    public DndStateProvider doNotDisturb;

    @Inject
    public  MicrophoneManager callUiNavigator;

    @Inject
    public Authenticator authenticator;

    @Inject
    public SharedPreferences preferences;

    public SingleCall activeCall;

    /**
     * Rebuilt each time a call starts, either outgoing or activated incoming, and used by
     * onInCallChanged to stop that same media session service once no call is left.
     */
    public Intent sessionIntent;

    /**
     * Read by the media button handler to accept a ringing call in the foreground; if the
     * referenced activity has been collected, get() yields null and acceptIncomingCall then skips
     * the permission check.
     */
    public WeakReference<Activity> activityRef;

    public Application application;
    public EndPoint endpoint;
    public TerminalSession accountManager;
    public app.call.CallManager callLines;
    public AbstractCall pendingCall = null;

    /**
     * True while the Connecting tone plays for a remote pause, so repeated PAUSED_REMOTELY changes
     * start the tone only once.
     */
    public boolean remotelyPaused = false;

    public boolean pendingStart = false;
    public boolean pendingEnd = false;
    /**
     * True while the Connecting tone plays for lost network, so repeated None or Unknown network
     * events start it only once.
     */
    public boolean connectingTonePlayed = false;

    /**
     * Receives the reason a call was refused; every caller here checks for null before using it.
     */
    public interface CallPlacementCallback {
        public void onCallDenied(MakeCallReasons reason);
    }

    /**
     * The listener field initializer has already run when the constructor body starts, so the
     * endpoint gets a non-null listener here. EventBus registration comes last so no subscriber
     * method can run before injection has filled the fields it uses.
     */
    public CallManager(Application application, EndPoint endpoint, TerminalSession accountManager, ApplicationStateMachine stateMachine) {
        super(stateMachine);

        this.application = application;
        this.endpoint = endpoint;
        this.accountManager = accountManager;

        this.endpoint.addListener(listener);

        this.callLines = new app.call.CallManager(endpoint, stateMachine);

        ((CryptTalkApplication) application).getAppComponent().inject(this);

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Enabling plays Connecting only on the first call; disabling always stops whatever the audio
     * router is playing, even when no connecting tone was started. Example: two None events then
     * one Wifi event give one tone start and one stop.
     */
    public void setConnectingTone(boolean enabled){
        if(enabled){
            if(!connectingTonePlayed)
                audioManager.onAudioEvent(AudioEvents.Connecting);

            connectingTonePlayed = true;
        }
        else{
            audioManager.stop();
            connectingTonePlayed = false;
        }
    }

    /**
     * Package-private static accessors that let other classes in this package reach the endpoint,
     * decline a call, or set the activeCall field.
     */
    static EndPoint getEndpointOf(CallManager manager) {
        return manager.endpoint;
    }

    static void rejectCallOf(CallManager manager, SingleCall call) {
        manager.declineCall(call);
    }

    static void setActiveCallOf(CallManager manager, SingleCall call) {
        manager.activeCall = call;
    }

    public app.call.CallManager getCallLines() {
        return callLines;
    }

    /**
     * Re-applies the router's current route by enabling it again; startOutgoingCall does this only
     * when neither line holds a call.
     */
    public void refreshAudioState(){
        audioManager.setRouteEnabled(audioManager.getRoute(), true);
    }

    /**
     * When the call ends, audio is reset and the media session service stops if it was started.
     */
    @Override
    public void onInCallChanged(ApplicationStateMachine machine, boolean wasInCall, boolean inCall) {
        super.onInCallChanged(machine, wasInCall, inCall);

        if(!inCall) {
            audioManager.reset();

            if(sessionIntent != null)
                application.getApplicationContext().stopService(sessionIntent);
        }
    }

    /**
     * The new call is built before the checks, so each refusal path ends it with endCall and
     * reports one reason. The checks run in order: single calls enabled, second call allowed, same
     * contact, GSM call, instance count, free line, and finally the record permission.
     */
    public void placeCall(Activity activity, SipContact sipContact, CallPlacementCallback callback) {
        if (!endpoint.isActive()) {
            LogManager.appLogger.error("Endpoint is not active, call cannot be made.");
            return;
        }

        SingleCall call = new SingleCall(endpoint, sipContact, callLog, callIdGenerator);
        call.setDirection(CallDirection.OUTGOING);
        call.getStates().setCallState(CallStates.NONE);
        call.setId(0);

        if (!callLimits.isEnabled()) { // Single call support not existed.
            call.endCall();
            if (callback != null)
                callback.onCallDenied(MakeCallReasons.SINGLE_CALL_NOT_SUPPORTED);
            return;
        }

        if (callLines.hasActiveCall() && !callLimits.isValid()) { // Conference call not existed.
            call.endCall();
            if (callback != null)
                callback.onCallDenied(MakeCallReasons.SECOND_CALL_NOT_SUPPORTED);
            return;
        }

        // Only a SingleCall on the active line is compared by contact; a conference call on the
        // active line skips this check.
        if (callLines.hasActiveCall() && callLines.getActiveCall() instanceof SingleCall && ((SingleCall) callLines.getActiveCall()).getContact().equals(sipContact)) { // Same Contact Exist.
            call.endCall();
            if (callback != null)
                callback.onCallDenied(MakeCallReasons.SAME_CONTACT);
            return;
        }

        if (gsmState.isCallActive()) { // If gsm call in progress
            call.endCall();
            if (callback != null)
                callback.onCallDenied(MakeCallReasons.GSM_IN_PROGRESS);
            return;
        }

        // The count is read after the new call was constructed. Example: if getLevel returns 1 and
        // the count is 2, the call is refused with CALL_COUNTER_EXCEEDS_LIMIT.
        if (SingleCall.getInstanceCount() > callLimits.getLevel()) { // Call instance counter exceeds limit
            call.endCall();
            if (callback != null)
                callback.onCallDenied(MakeCallReasons.CALL_COUNTER_EXCEEDS_LIMIT);
            return;
        }

        if (!callLines.hasFreeLine()) { // No any free line to place this call.
            call.endCall();
            if (callback != null)
                callback.onCallDenied(MakeCallReasons.NO_AVAILABLE_LINES);
            return;
        }

        // If the permission is missing, the request goes to callUiNavigator together with the call
        // and callback, and the call is not started here.
        if (ensureRecordPermission(activity, call, callback)) {
            startOutgoingCall(call, callback);
        }
    }

    /**
     * Returns true only when recording is already allowed; false means a permission request has
     * been started and the caller must not continue.
     */
    public final boolean ensureRecordPermission(Activity activity, SingleCall call, CallPlacementCallback callback) {
        if (!callUiNavigator.hasRecordPermission(activity)) {
            callUiNavigator.requestRecordPermission(activity, call, callback);
            return false;
        }
        
        return true;
    }

    public void setHeldRemotely(boolean hold){
        holdController.setScreenOffEnabled(hold);
    }

    /**
     * Turning the pause on plays Connecting only once; turning it off always stops the router's
     * audio and clears the flag.
     */
    public void setRemotePaused(boolean remotePause){
        if(remotePause){
            if (!remotelyPaused) {
                audioManager.onAudioEvent(AudioEvents.Connecting);
                remotelyPaused = true;
            }
        }
        else{
            audioManager.stop();
            remotelyPaused = false;
        }
    }

    public void setAudioMuted(boolean muted){
        audioManager.setSpeaker(muted);
    }

    public void setSpeakerRoute(boolean speaker){
        audioManager.setRoute(speaker ? AudioRoutes.Speaker : AudioRoutes.ReceiverOrBT);
    }

    /**
     * Routing is refreshed only for the first call, so adding a second call does not reset the
     * current route. The listener is attached before the state becomes CALLING, so any change
     * event from that step reaches it.
     */
    public void startOutgoingCall(SingleCall call, CallPlacementCallback callback) {
        try {
            if(!callLines.hasActiveCall() && !callLines.hasPassiveCall())
                refreshAudioState();

            sessionIntent = new Intent(application.getApplicationContext(), BluetoothMediaSessionService.class);
            application.getApplicationContext().startService(sessionIntent);

            call.addListener(listener);
            call.getStates().setCallState(CallStates.CALLING);
            callLines.addCall(call);
            stateMachine.setInCall(true);

            // Setup continues asynchronously in KeyPairListener, which receives this manager, the
            // call and the callback.
            taskExecutor.fetch(new KeyPairListener(this, call, callback));
        } catch (NoAvailableLineException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * PREACCEPTING is set first, so the foreground handler will not start authentication while the
     * accept is still pending. With a null activity the permission check is skipped and the accept
     * goes straight on.
     */
    public void acceptIncomingCall(Activity activity, SingleCall call) {
        call.getStates().setCallState(CallStates.PREACCEPTING);

        if(activity != null) {
            if (ensureRecordPermission(activity, call, null))
                completeAcceptCall(call);
        }
        else completeAcceptCall(call);
    }

    /**
     * A call without a contact is refused with pauseCall(486) rather than accepted. Otherwise only
     * the customer id is sent for the contact details lookup, and the accept continues in
     * ContactDetailsCallListener2.
     */
    public void completeAcceptCall(SingleCall call) {
        if(call == null) {
            LogManager.appLogger.error("Null call object in complete accept call.");
            return;
        }

        if(call.getContact() == null){
            LogManager.appLogger.error("Null contact in complete accept call.");
            call.pauseCall(486);
            return;
        }

        final Contact selectedContact = new Contact().customerId(call.getContact().getCustomerId());

        this.absService.viewContactDetails(selectedContact, null, new ContactDetailsCallListener2(this, call));
    }

    /**
     * Refuses the call, leaves the in-call state, stores a history record built from the call,
     * then stops any ring or knock audio.
     */
    public final void declineCall(SingleCall call) {
        call.pauseCall(486);
        stateMachine.setInCall(false);

        CallRecord callHistoryRecord = new CallRecord(call);

        callLog.store(callHistoryRecord);

        audioManager.stop();
    }

    public void setActivity(WeakReference<Activity> activityRef){
        this.activityRef = activityRef;
    }

    /**
     * handleCallState runs before the call is put on a line, so the ring or knock starts first.
     * The incoming-call notification is shown only while the app is in the background.
     */
    public final void activateCall(SingleCall incomingCall){
        sessionIntent = new Intent(application.getApplicationContext(), BluetoothMediaSessionService.class);
        application.getApplicationContext().startService(sessionIntent);

        handleCallState(incomingCall, incomingCall.getStates().getCallState(), incomingCall.getStates().getEncryptionState());

        try {
            callLines.addCall(incomingCall);
            stateMachine.setInCall(true);

            if (stateMachine.isInBackground()) {
                final Map<String, Object> extras = new HashMap<>();

                extras.put("call", incomingCall);
                callNotifier.showIncomingCall(incomingCall);
            }
        }
        catch (NoAvailableLineException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Searches the active line and then the passive line. For a conference, the conference id is
     * matched first and then each participant. Example: id 7 as participant 1 of a passive
     * conference misses on the first pass and is returned on the second; null means no match.
     */
    public AbstractCall findCallById(int callId) {
        AbstractCall selectedCall = callLines.getActiveCall();

        // Checks the active line first, then the passive one.
        for (int j = 0; j < 2; ++j) {
        if (selectedCall != null) {
            if (selectedCall instanceof SingleCall) {
                if (selectedCall.getId() == callId) return selectedCall;
            }
            else if (selectedCall instanceof ConferenceCall) {
                ConferenceCall conferenceCall = (ConferenceCall) selectedCall;

                if (conferenceCall.getId() == callId) return conferenceCall;

                // Discover next participant.
                for (int i = 0; i < conferenceCall.getParticipantCount(); ++i) {
                    AbstractCall conferenceParticipant = conferenceCall.getParticipant(i);

                    if (conferenceParticipant.getId() == callId)
                        return conferenceParticipant;
                }
            }
        }

            selectedCall = callLines.getPassiveCall();

        }

        return null;
    }

    /**
     * Maps a call state to one audio event. Ringing is allowed only when do-not-disturb is OFF or
     * UNKNOWN, but knocking and the other cues ignore it. Change events for callState always pass
     * EncryptionStates.NONE, so a newly ESTABLISHED call plays Encrypting until an encryptionState
     * change brings ENCRYPTED.
     */
    public final void handleCallState(final AbstractCall call, CallStates state, EncryptionStates encryptionState) {
        boolean ringAllowed = false;

        DNDStates dndState = doNotDisturb.getDndState();

        if(dndState == DNDStates.OFF || dndState == DNDStates.UNKNOWN)
            ringAllowed = true;

        switch (state) {
            case INCOMING: {
                // Knock state or normal ring condition.
                if (SingleCall.getInstanceCount() > 1) { // Knocking
                    audioManager.onAudioEvent(AudioEvents.Knocking);
                }
                else { // Regular ring.
                    if(ringAllowed)
                        audioManager.onAudioEvent(AudioEvents.Ringing);
                }
                break;
            }

            case CALLING: {
                audioManager.onAudioEvent(AudioEvents.Connecting);
                break;
            }

            case PROVISIONING: {
                audioManager.onAudioEvent(AudioEvents.Ringback);
                break;
            }

            case PREACCEPTING: {
                LogManager.expLogger.info("PREACCEPTING CALL");
                break;
            }

            case ESTABLISHED: {
                // Encryption states other than ENCRYPTED, NONE and ENCRYPTING play nothing.
                switch (encryptionState) {
                    case ENCRYPTED: {
                        audioManager.onAudioEvent(AudioEvents.CallEstablished);
                        break;
                    }

                    case NONE:
                    case ENCRYPTING: {
                        audioManager.onAudioEvent(AudioEvents.Encrypting);
                        break;
                    }
                }

                break;
            }

            case TERMINATED: {
                if (call instanceof SingleCall) {
                    SingleCall singleCall = (SingleCall) call;

                    // Calls flagged to skip the end sound stay silent, and so do incoming rejected
                    // or missed calls while ringing is not allowed.
                    if(singleCall.isDoNotPlayTerminatedSound())
                        break;

                    if (singleCall.getDirection() == CallDirection.INCOMING && (singleCall.getResult() == CallResult.REJECTED || singleCall.getResult() == CallResult.MISSED) && !ringAllowed)
                        break;

                    // Example: an outgoing call whose result is REJECTED plays Busy, while an
                    // incoming one plays CallEnded. A SUCCESS call that is not the active call
                    // plays ConferenceLeft.
                    if (singleCall.getResult() == CallResult.REJECTED) {
                        audioManager.onAudioEvent(singleCall.getDirection() == CallDirection.OUTGOING ? AudioEvents.Busy : AudioEvents.CallEnded);

                    }
                    else if (singleCall.getResult() == CallResult.MISSED && callLines.getActiveCall() != null && callLines.getActiveCall().equals(singleCall)) {
                        audioManager.onAudioEvent(AudioEvents.CallEnded);
                    }
                    else if (singleCall.getResult() == CallResult.SUCCESS && !callLines.getActiveCall().equals(singleCall)) {
                        audioManager.onAudioEvent(AudioEvents.ConferenceLeft);
                    }
                    else {
                        audioManager.onAudioEvent(AudioEvents.CallEnded);
                    }
                }
                else if (call instanceof ConferenceCall) {
                    audioManager.onAudioEvent(AudioEvents.CallEnded);
                }

                break;
            }
        }
    }

    /**
     * When a sound is requested, the Mute or Unmute cue is sent before the microphone itself is
     * switched.
     */
    public void setMuted(boolean muted, boolean playsound){
        if(playsound){
            if(muted)
                audioManager.onAudioEvent(AudioEvents.Mute);
            else
                audioManager.onAudioEvent(AudioEvents.Unmute);
        }

        muteController.setMicrophoneMuted(muted);
    }

    public void setHold(boolean hold){
        holdController.setSuspended(hold);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToBackground(ApplicationToBackgroundEvent event) {
    }

    /**
     * Clears any proximity screen-off. During a call, authentication is requested unless the
     * active call is still ringing or being pre-accepted, and it continues in
     * AuthenticationListener2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToForeground(ApplicationToForegroundEvent event) {
        if (stateMachine.isScreenOffByProximity())
            stateMachine.setScreenOffByProximity(false);

        if (stateMachine.isInCall()) {
            if ((callLines.getActiveCall().getStates().getCallState() != CallStates.INCOMING) && callLines.getActiveCall().getStates().getCallState() != CallStates.PREACCEPTING)
            {
                this.authenticator.authenticate(ValidationType.FOR_AUTHENTICATION, new AuthenticationListener2(this));
            }
        }
    }

    /**
     * Ignored outside a call. The other keys act on the active call: a ringing call is accepted in
     * the foreground or opened through the notifier's pending intent in the background; CALLING
     * and ESTABLISHED calls are ended; any other state is refused with pauseCall(486).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothMediaButtonEvent(BluetoothMediaButtonEvent event) {
        if (!stateMachine.isInCall())
            return;

        if (event.getKeyCode() == KeyEvent.KEYCODE_MUTE || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) {
            callLines.getActiveCall().unmute();

            return;
        }

        if (callLines.getActiveCall().getStates().getCallState() == CallStates.INCOMING) {
            if (stateMachine.isInBackground()) {
                if (callNotifier.getIncomingCallIntent() != null) {
                    try {
                        callNotifier.getIncomingCallIntent().send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                acceptIncomingCall(activityRef.get(), (SingleCall) callLines.getActiveCall());
            }
        } else if (callLines.getActiveCall().getStates().getCallState() == CallStates.CALLING) {
            callLines.getActiveCall().endCall();
        } else if (callLines.getActiveCall().getStates().getCallState() == CallStates.ESTABLISHED) {
            callLines.getActiveCall().endCall();
        } else {
            callLines.getActiveCall().pauseCall(486);
        }
    }

    /**
     * Acts only while a call is active. None or Unknown starts the connecting tone once, and any
     * other network type stops the router's audio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(final NetworkEvent event) {
        if (callLines.hasActiveCall()) {
            final Enum networkType = event.getNetworkType();

            LogManager.appLogger.info("CallManager onNetworkChanged: " + networkType.toString());

            if (networkType == NetworkType.None || networkType == NetworkType.Unknown) {
                setConnectingTone(true);
            }
            else {
                setConnectingTone(false);
            }
        }
    }

    /**
     * Does nothing while a GSM call is ringing. A null pause state counts the same as NONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInterruptEvent(final AudioInterruptEvent event) {
        if (gsmState.isRinging()) {
            return;
        }

        final AbstractCall call = callLines.getActiveCall();

        if (event.isInterrupted()) {
            if (call != null) {
                final PauseStates pauseState = call.getStates().getPauseState();

                if (pauseState == null || pauseState == PauseStates.NONE) {
                    call.resume();
                }
            }
        }
        else {
            if (call != null && call.getStates().getPauseState() == PauseStates.PAUSED_LOCALLY) {
                call.mute();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGsmEvent(final GsmEvent event) {
        // The local gsmState below shadows the injected field of the same name, so in this method
        // it means the event's state. RINGING and other states change nothing.
        AbstractCall call = callLines.getActiveCall();
        callLines.getPassiveCall();

        final GsmCallStateEnum gsmState = event.getGsmCallState();

        if (gsmState == GsmCallStateEnum.NONE) {
            if (call != null && call.getStates().getPauseState() == PauseStates.PAUSED_LOCALLY) {
                call.mute();
            }
        }
        else {
            if (gsmState != GsmCallStateEnum.RINGING) {
                if (gsmState == GsmCallStateEnum.IN_CALL) {
                    if (call != null) {
                        final PauseStates pauseState = call.getStates().getPauseState();

                        if (pauseState == null || pauseState == PauseStates.NONE) {
                            call.resume();
                        }
                    }
                }
            }
        }
    }

    /**
     * Priority 3 makes EventBus deliver this before lower-priority main-thread subscribers. BANNED
     * or RESET ends the calls on both lines.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(final CustomerEvent event) {
        if (event.eventType == CustomerEventType.BANNED || event.eventType == CustomerEventType.RESET) {
            if (callLines.hasActiveCall()) {
                callLines.getActiveCall().endCall();
            }

            if (callLines.hasPassiveCall()) {
                callLines.getPassiveCall().endCall();
            }
        }
    }

    /**
     * Plays the end cue for the first call only when the pair has no second element.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConferenceCallTerminated(ContactPair event){
        if(event.getSecond() == null)
            handleCallState(event.getFirst(), CallStates.TERMINATED, EncryptionStates.NONE);
    }

    @Override
    public void onCallPropertyChanged(app.call.CallManager callManager, String propertyName, Object oldValue, Object newValue) {
    }

    /**
     * A single instance serves as the endpoint listener and as the listener of every call created
     * here.
     */
    public CallListener listener = new CallListener();

    /**
     * Endpoint callbacks create and screen incoming calls here, and per-call property changes
     * drive the flags, the media button receiver and handleCallState.
     */
    private class CallListener extends DefaultCallListener implements AbstractCall.CallListener {
        @Override
        public void appendEntry(EndPoint endpoint, int configID, int stateToCheckFor, int id, String name, String detail) {
            super.appendEntry(endpoint, configID, stateToCheckFor, id, name, detail);

            if(stateToCheckFor == 701 || name.equals("RelayingDenied")){
                org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(Alerts.Alert_FailedDueToProxyRule));
            }
        }

        @Override
        public void appendSpan(EndPoint endpoint) {
            if (callLines.hasActiveCall())
                callLines.getActiveCall().stopMedia();
        }

        @Override
        public void appendEntry(EndPoint endpoint, int accountID, String localURI, String altLocalURI) {
            super.appendEntry(endpoint, accountID, localURI, altLocalURI);

            final SipContact sipContact = contactLookup.findContactById(ContactConverter.parseSipUserId(altLocalURI));

            final SingleCall incomingCall = new SingleCall(CallManager.this.endpoint, sipContact, callLog, callIdGenerator);
            incomingCall.setId(accountID);
            incomingCall.setStartTime(new Date());
            incomingCall.setDuration(0L);
            incomingCall.setDirection(CallDirection.INCOMING);
            incomingCall.setResult(CallResult.NONE);
            incomingCall.getStates().setCallState(CallStates.INCOMING);
            incomingCall.setSipCallId(localURI);
            incomingCall.addListener(this);

            // An unknown caller is refused with no result and no history record.
            if(sipContact == null) {
                incomingCall.pauseCall(486);
                return;
            }


            // Each refusal from here marks the call MISSED and stores a history record with a
            // fresh id from callIdGenerator. The reasons are a GSM call, no free line, an active
            // call that is not yet ENCRYPTED, and an active call while the limits are not expired.
            if (gsmState.isCallActive()) {
                incomingCall.setResult(CallResult.MISSED);
                incomingCall.pauseCall(486);

                CallRecord callHistoryRecord = new CallRecord(incomingCall);
                callHistoryRecord.setRecordId(callIdGenerator.next());

                callLog.store(callHistoryRecord);

                return;
            }

            if (!callLines.hasFreeLine()) {
                incomingCall.setResult(CallResult.MISSED);
                incomingCall.pauseCall(486);

                CallRecord callHistoryRecord = new CallRecord(incomingCall);
                callHistoryRecord.setRecordId(callIdGenerator.next());

                callLog.store(callHistoryRecord);

                return;
            }

            // Example: a second call arriving while the first is still ENCRYPTING is dropped and
            // logged as missed.
            if (callLines.hasActiveCall() && callLines.getActiveCall().getStates().getEncryptionState() != EncryptionStates.ENCRYPTED) {
                incomingCall.setResult(CallResult.MISSED);
                incomingCall.pauseCall(486);

                CallRecord callHistoryRecord = new CallRecord(incomingCall);
                callHistoryRecord.setRecordId(callIdGenerator.next());

                callLog.store(callHistoryRecord);
                return;
            }

            if(callLines.hasActiveCall() && !callLimits.isExpired()) {
                incomingCall.setResult(CallResult.MISSED);
                incomingCall.pauseCall(486);

                CallRecord callHistoryRecord = new CallRecord(incomingCall);
                callHistoryRecord.setRecordId(callIdGenerator.next());

                callLog.store(callHistoryRecord);
                return;
            }

            // When the caller is already on a line, this incoming call is dropped as MISSED
            // without a history record.
            if(callLines.hasContact(sipContact)){
                incomingCall.setResult(CallResult.MISSED);
                incomingCall.pauseCall(486);
                return;
            }

            // Only calls that pass every screen get a line and start ringing.
            activateCall(incomingCall);
        }

        @Override
        public void onCallPropertyChanged(AbstractCall call, String propertyName, Object oldValue, Object newValue) {
            if (propertyName.equals("duration")) {

            }
            else if (propertyName.equals("callState")) {
                CallStates callState = (CallStates) newValue;

                if((CallStates)oldValue == CallStates.ESTABLISHED)
                    remotelyPaused = false;

                if (call instanceof SingleCall && callState == CallStates.TERMINATED) {
                    SingleCall singleCall = (SingleCall) call;

                    // An incoming call that ends as MISSED while the app is in the background
                    // shows a missed-call notification and wipes callHistoryStore.
                    if (singleCall.getDirection() == CallDirection.INCOMING && singleCall.getResult() == CallResult.MISSED) {
                        if (stateMachine.isInBackground()) {
                            callNotifier.showMissedCall(singleCall);

                            callHistoryStore.wipe();
                        }
                    }
                }

                // The media button receiver is disabled at TERMINATED, left unchanged for CALLING
                // and INCOMING, and enabled for every other state.
                if(callState == CallStates.TERMINATED)
                    BluetoothMediaButtonReceiver.setEnabled(false);
                else if(callState == CallStates.CALLING || callState == CallStates.INCOMING)
                    ;
                else
                    BluetoothMediaButtonReceiver.setEnabled(true);

                handleCallState(call, callState, EncryptionStates.NONE);
            }
            else if (propertyName.equals("encryptionState")) {
                // An encryption change is always treated as an ESTABLISHED call with the new
                // encryption state.
                handleCallState(call, CallStates.ESTABLISHED, (EncryptionStates) newValue);
            }
            else if(propertyName.equals("pauseState")){
                // PAUSED_REMOTELY starts the pause tone. Leaving it for NONE, null or
                // PAUSING_LOCALLY stops the tone, and any other move out of it leaves the tone
                // running.
                if(newValue == PauseStates.PAUSED_REMOTELY){
                    setRemotePaused(true);
                }

                if(oldValue == PauseStates.PAUSED_REMOTELY && (newValue == PauseStates.NONE || newValue == null)){
                    setRemotePaused(false);
                }

                if(oldValue == PauseStates.PAUSED_REMOTELY && newValue == PauseStates.PAUSING_LOCALLY){
                    setRemotePaused(false);
                }
            }
        }
    }
}
