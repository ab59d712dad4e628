/*
 * Shows the in-call screen inside one CallFrameFragment and keeps that frame's sub-fragment in
 * step with the call lines held by the injected CallManager. onCreate binds the activity to the
 * manager and stops early unless the state machine is activated and an active call exists. It then
 * listens to the call lines and to the call in the active slot, and each later call is followed
 * when it enters a slot. The two onCallPropertyChanged overloads react to slot changes and to call
 * or encryption state changes by choosing the matching sub-fragment. Listeners are removed in
 * onDestroy and when a call leaves a slot, and a false device state or an emptied active slot ends
 * the activity.
 */
package com.ralvetro.crypttalk.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptingCallFragment;
import com.ralvetro.crypttalk.fragments.calls.MultipleCallFragment;
import com.ralvetro.crypttalk.fragments.calls.PrepareCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.ui.bindings.CallActivityFinishRunnable;
import app.calls.listeners.CallFrameFragment;
import app.contract.SecureCredentialStore;
import app.contract.ConditionState;
import app.enrollment.ProximitySensorManager;
import app.enrollment.Authenticator;
import app.enrollment.CallManager;
import app.call.AbstractCall;
import app.call.SingleCall;
import app.call.ConferenceCall;
import app.dialogs.FragmentNavigator;
import app.logging.LogManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Full-screen call view. It hosts one CallFrameFragment frame and swaps that frame's sub-fragment as
 * the call lines and the active call change. It finishes itself when the device state turns false
 * or no active call remains.
 */
public class CallActivity extends SecuredActivity
        implements CallFrameFragment.OnFragmentReplaceListener, app.call.CallManager.CallPropertyListener, AbstractCall.CallListener {

    /**
     * These dependencies are filled by the inject call in the constructor, so they are already set
     * when any lifecycle method runs.
     */
    @Inject
    public SharedPreferences preferences2;
    @Inject
    public CallManager callManager2;
    @Inject
    public Authenticator callListeners;
    @Inject
    public ProximitySensorManager screenKeeper;
    @Inject
    public ConditionState callRoster;
    @Inject
    public SecureCredentialStore callEventDispatcher;
    @Inject
    public ApplicationStateMachine stateMachine3;


    /**
     * Created in onCreate before any listener is registered, so every callback below can use it.
     */
    public CallFrameFragment callFragment;

    /**
     * Injection goes through the application-wide component here in the constructor, before
     * onCreate.
     */
    public CallActivity() {
        ((CryptTalkApplication) CryptTalkApplication.getAppContext()).getAppComponent().inject(this);
    }

    /**
     * Called when a single active call is being accepted or provisioned.
     */
    public void showPrepareCall(int callId) {
        Fragment fragment = PrepareCallFragment.newInstance(callId);
        callFragment.showSubFragment(fragment);
    }

    @Override
    public void onDeviceStateChanged(ApplicationStateMachine stateMachine, boolean oldState, boolean newState) {
        super.onDeviceStateChanged(stateMachine, oldState, newState);

        // On a false state both slots are ended, passive first, and the screen closes even when no
        // CallManager was injected.
        if (!newState) {
            if (callManager2 != null) {
                if (callManager2.getCallLines().getPassiveCall() != null) {
                    callManager2.getCallLines().getPassiveCall().endCall();
                }

                if (callManager2.getCallLines().hasActiveCall()) {
                    callManager2.getCallLines().getActiveCall().endCall();
                }
            }
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without activation the screen closes before anything is bound, registered or shown.
        if (!stateMachine3.isActivated()) {
            finish();
            return;
        }

        // The manager gets only a weak reference, so it does not hold this activity alive after it
        // finishes.
        callManager2.setActivity(new WeakReference<Activity>(this));
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id comes from the launching intent; without that extra, -1 is passed to cancel.
        nm.cancel(getIntent().getIntExtra("notification_id", -1));

        // Marks the proximity manager as near for the life of this screen; onDestroy sets it back
        // to false.
        screenKeeper.setNear(true);

        // Lets the call screen appear over the lock screen, wake the display and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);

        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.call_content);
        callFragment = CallFrameFragment.newInstance();

        // The frame is added before the active-call check, so it already exists when the early
        // finish below runs.
        fragmentNavigator.replaceFragment(callFragment, "Call_Frame");

        // With no active call there is nothing to show, so the activity finishes before
        // registering any listener.
        if (!callManager2.getCallLines().hasActiveCall()) {
            finish();
            return;
        }

        callManager2.getCallLines().addListener(this);
        // The call already in the active slot is followed too, as each later call is when it
        // enters a slot.
        callManager2.getCallLines().getActiveCall().addListener(this);

        // A launch from a call notification can ask for the call to be accepted at once: this
        // happens only when autoAccept is true, call_id is not -1, and the call found is a
        // SingleCall still in INCOMING state.
        if(getIntent().hasExtra("autoAccept")){
            LogManager.appLogger.info("Got call notification...");
            boolean autoAccept = getIntent().getBooleanExtra("autoAccept", false);
            int callId = getIntent().getIntExtra("call_id", -1);
            if(callId != -1){
                if(autoAccept){
                    SingleCall call = (SingleCall)callManager2.findCallById(callId);
                    if(call != null && call.getStates().getCallState() == CallStates.INCOMING){
                        LogManager.appLogger.info("Call is accepting automatically...");
                       callManager2.acceptIncomingCall(this, (SingleCall)callManager2.findCallById(callId));
                    }
                }
            }
        }

        // Checked a second time after the auto-accept step; the state listener is registered only
        // when an active call still remains.
        if (!callManager2.getCallLines().hasActiveCall()) {
            finish();
            return;
        }

        stateMachine3.registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The state listener is added only at the end of onCreate, so it may not be registered
        // when onDestroy runs after an early finish.
        if(stateMachine3 != null){
            stateMachine3.unregisterListener(this);
        }
        screenKeeper.setNear(false);

        // Detaches from the call lines and from whichever calls still sit in the two slots,
        // matching the listeners added in onCreate and onCallPropertyChanged.
        callManager2.getCallLines().removeListener(this);

        if (callManager2.getCallLines().getActiveCall() != null) {
            callManager2.getCallLines().getActiveCall().removeListener(this);
        }

        if (callManager2.getCallLines().getPassiveCall() != null) {
            callManager2.getCallLines().getPassiveCall().removeListener(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        AbstractCall call = callManager2.getCallLines().getActiveCall();
        if (call == null)
            return;

        // Authenticated sessions return at once; otherwise authenticateDefault is started with a
        // null listener, so nothing here reacts to its outcome.
        if (stateMachine3.isAuthenticated()) {
            return;
        }

        // Incoming and pre-accepting calls may be handled without authentication.
        if (call.getStates().getCallState() != CallStates.INCOMING && call.getStates().getCallState() != CallStates.PREACCEPTING) {
            callListeners.authenticateDefault((ABSEventListener) null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the call screen.
    }

    @Override
    public List<MaskType> getMaskTypes() {
        List<MaskType> types = new ArrayList<>();
        types.add(MaskType.PRIORITY_CALL_WAIT);
        types.add(MaskType.AUDIO_INTTERUPT);

        MaskType mt = MaskType.NO_NETWORK;
        DesignType dt = DesignType.LIGHT;
        // MaskType constants are single enum instances, so this assignment sets designType
        // wherever NO_NETWORK is used.
        mt.designType = dt;
        types.add(mt);

        return types;
    }

    /**
     * Handles changes of the activeCall and passiveCall slots; oldValue and newValue are the calls
     * before and after the change.
     */
    @Override
    public void onCallPropertyChanged(app.call.CallManager callLines, String name, Object oldValue, Object newValue) {
        if (name.equals("activeCall")) {
            // When the active slot empties, the frame is refreshed and the old call stops
            // notifying this activity; for a conference, each participant stops too. The activity
            // then finishes 1500 ms later through CallActivityFinishRunnable.
            if (newValue == null) {
                callFragment.refreshSubFragment();
                ((AbstractCall) oldValue).removeListener(this);
                if (oldValue instanceof ConferenceCall) {
                    ConferenceCall conferenceCall = (ConferenceCall)oldValue;
                    for(int index = 0; index < conferenceCall.getParticipantCount(); index++){
                        conferenceCall.getParticipant(index).removeListener(this);
                    }
                }
                new Handler().postDelayed(new CallActivityFinishRunnable(this), 1500);
            } else {
                ((AbstractCall) newValue).addListener(this);

                // While a call is on hold, two encrypted calls show the two-call view, with the
                // passive id first and the active id second. Otherwise an INCOMING active call
                // shows the answer screen and a CALLING one the prepare screen; any other state
                // leaves the view unchanged.
                if (callLines.getPassiveCall() != null) {
                    if (callLines.getPassiveCall().getStates().getEncryptionState() == EncryptionStates.ENCRYPTED &&
                            callLines.getActiveCall().getStates().getEncryptionState() == EncryptionStates.ENCRYPTED) {

                        Fragment fragment = MultipleCallFragment.newInstance(callLines.getPassiveCall().getId(), callLines.getActiveCall().getId());
                        callFragment.showSubFragment(fragment);
                    } else {
                        if (callLines.getActiveCall().getStates().getCallState() == CallStates.INCOMING) {
                            Fragment fragment = ReceiveIncomingCallFragment.newInstance(callLines.getActiveCall().getId());
                            callFragment.showSubFragment(fragment);
                        } else if (callLines.getActiveCall().getStates().getCallState() == CallStates.CALLING) {
                            Fragment fragment = PrepareCallFragment.newInstance(callLines.getActiveCall().getId());
                            callFragment.showSubFragment(fragment);
                        }
                    }
                } else {
                    // Views are switched only when one call replaced another. A first call into an
                    // empty slot gets no sub-fragment here, nor a call that is already ending (a
                    // conference ended whole hands on its last participant while it is
                    // TERMINATING). The conference view is given callRoster.getLevel().
                    if (oldValue != null && callLines.getActiveCall().getStates().getCallState() == CallStates.ESTABLISHED) {
                        if(callLines.getActiveCall() instanceof SingleCall){
                            Fragment fragment = EncryptedCallFragment.newInstance(callLines.getActiveCall().getId());
                            callFragment.showSubFragment(fragment);
                        }
                        else if(callLines.getActiveCall() instanceof ConferenceCall){
                            Fragment fragment = ConferenceCallFragment.newInstance(callLines.getActiveCall().getId(), callRoster.getLevel());
                            callFragment.showSubFragment(fragment);
                        }


                    }
                }
            }
        } else if (name.equals("passiveCall")) {
            // When the passive slot empties, the activity detaches from the old call and its
            // conference participants. Only if the active call is ESTABLISHED does it then show
            // the single or conference view; for example, dropping a held call beside an
            // established single call returns to EncryptedCallFragment.
            if (newValue == null) {
                ((AbstractCall) oldValue).removeListener(this);


                if (oldValue instanceof ConferenceCall) {
                    ConferenceCall conferenceCall = (ConferenceCall)oldValue;
                    for(int index = 0; index < conferenceCall.getParticipantCount(); index++){
                        conferenceCall.getParticipant(index).removeListener(this);
                    }
                }

                if (callLines.getActiveCall().getStates().getCallState() != CallStates.ESTABLISHED){
                    return;

                }

                if(callLines.getActiveCall() instanceof SingleCall){
                    Fragment fragment = EncryptedCallFragment.newInstance(callLines.getActiveCall().getId());
                    callFragment.showSubFragment(fragment);
                }
                else if(callLines.getActiveCall() instanceof ConferenceCall){
                    Fragment fragment = ConferenceCallFragment.newInstance(callLines.getActiveCall().getId(), callRoster.getLevel());
                    callFragment.showSubFragment(fragment);
                }

            } else {
                ((AbstractCall) newValue).addListener(this);
            }
        }
    }

    /**
     * Handles state changes of individual calls. Only a SingleCall whose id matches the active
     * slot changes the view, so notifications from the passive call or from a conference are
     * ignored here.
     */
    @Override
    public void onCallPropertyChanged(AbstractCall call, String name, Object oldValue, Object newValue) {
        if (name.equals("callState")) {

            // Both branches return first when the active slot is empty, because the id comparison
            // needs an active call.
            if (callManager2.getCallLines().getActiveCall() == null) {
                return;
            }

            if (call.getId() == callManager2.getCallLines().getActiveCall().getId() && call instanceof SingleCall) {
                SingleCall activeCall = (SingleCall) call;
                CallStates state = (CallStates) newValue;

                // The prepare screen is reached at different states by direction: an incoming call
                // when it enters ACCEPTING or PREACCEPTING, an outgoing call when it enters
                // PROVISIONING. An outgoing call moving to ACCEPTING leaves the view unchanged.
                if ((activeCall.getDirection() == CallDirection.INCOMING && (state == CallStates.ACCEPTING || state == CallStates.PREACCEPTING)) ||
                        (activeCall.getDirection() == CallDirection.OUTGOING && (state == CallStates.PROVISIONING))) {
                    showPrepareCall(activeCall.getId());
                }
            }
        } else if (name.equals("encryptionState")) {
            if (callManager2.getCallLines().getActiveCall() == null) {
                return;
            }

            if (call.getId() == callManager2.getCallLines().getActiveCall().getId() && call instanceof SingleCall) {
                SingleCall activeCall = (SingleCall) call;

                // Encryption changes affect the view only once the call is ESTABLISHED.
                if (activeCall.getStates().getCallState() != CallStates.ESTABLISHED) {
                    return;
                }

                EncryptionStates state = (EncryptionStates) newValue;
                // ENCRYPTING shows the progress view. ENCRYPTED shows the two-call view when a
                // passive call exists, or else the single encrypted view; other values change
                // nothing.
                if (state == EncryptionStates.ENCRYPTING) {
                    Fragment fragment = EncryptingCallFragment.newInstance(activeCall.getId());
                    callFragment.showSubFragment(fragment);
                } else if (state == EncryptionStates.ENCRYPTED) {
                    if (callManager2.getCallLines().getPassiveCall() != null) {
                        Fragment fragment = MultipleCallFragment.newInstance(callManager2.getCallLines().getPassiveCall().getId(), callManager2.getCallLines().getActiveCall().getId());
                        callFragment.showSubFragment(fragment);
                    } else {
                        Fragment fragment = EncryptedCallFragment.newInstance(call.getId());
                        callFragment.showSubFragment(fragment);
                    }
                }

            }
        }
    }




}
