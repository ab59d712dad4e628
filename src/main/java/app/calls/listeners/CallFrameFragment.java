/*
 * Hosts the current call screen. On view creation it reads the active call from the call manager,
 * puts a child fragment for a ringing incoming or an outgoing single call into the sub-call
 * container, and seeds the speaker flag from the saved default audio output. Child fragments call
 * back through the listener interfaces it implements to change mute and speaker, or to open
 * conference and participant views through a pending slot. Lifecycle callbacks report remote hold
 * across create and destroy and hold across pause and resume. Feature checks go to the host
 * activity.
 */
package app.calls.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceParticipantsFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptingCallFragment;
import com.ralvetro.crypttalk.fragments.calls.MultipleCallFragment;
import com.ralvetro.crypttalk.fragments.calls.PrepareCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;

import app.call.ConferenceCall;
import app.call.SingleCall;

public class CallFrameFragment extends CallFragment implements PrepareCallFragment.PrepareCallListener, EncryptingCallFragment.EncryptingCallListener,
        EncryptedCallFragment.EncryptedCallListener, MultipleCallFragment.MultipleCallListener, ConferenceCallFragment.CallFragmentListener,
        ConferenceParticipantsFragment.ParticipantsHost, ReceiveIncomingCallFragment.CallControlListener, FeatureValidation{
    /**
     * Set in onAttach and cleared in onDetach. isFeatureAllowed reads it, so it is only usable
     * while the fragment is attached.
     */
    public OnFragmentReplaceListener listener;
    /**
     * Set by the two-argument setMuted and reset to false on every view creation. isMuted reports
     * this value.
     */
    public boolean onHold;
    public boolean speakerOn;

    /**
     * Holds a child requested before this fragment was added. onAttach commits it and clears the
     * slot.
     */
    public Fragment deferredSubFragment;

    public CallFragment pendingConferenceFragment;

    public CallFrameFragment() {
    }

    public static CallFrameFragment newInstance() {
        return new CallFrameFragment();
    }

    // Before the fragment is added, the sub fragment is kept and shown on attach
    public void showSubFragment(Fragment frag) {
        // Child transactions need an added fragment. Otherwise the request is stored, and a later
        // request overwrites it, so only the last deferred child is shown.
        if (this.isAdded()) {
            // The fixed tag lets refreshSubFragment find the current child.
            // commitAllowingStateLoss lets the swap go through even after state has been saved.
            this.getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.sub_call_fragment_container, frag, "Tag_Sub_Call_Fragment")
                    .commitAllowingStateLoss();
        }
        else {
            deferredSubFragment = frag;
        }
    }

    @Override
    public boolean isSpeakerOn() {
        return this.speakerOn;
    }

    @Override
    public boolean isMuted() {
        return this.onHold;
    }

    @Override
    public void setMuted(boolean killInCallsList) {
        // This overload only forwards to setAudioMuted and leaves onHold unchanged, unlike the
        // two-argument setMuted below.
        super.callRepository.setAudioMuted(killInCallsList);
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
        // The flag is stored first, so isSpeakerOn matches what was sent to the call manager.
        this.speakerOn = enabled;
        super.callRepository.setSpeakerRoute(this.speakerOn);
    }

    @Override
    public void setMuted(boolean newValue, boolean updateStatus) {
        this.onHold = newValue;
        super.callRepository.setMuted(this.onHold, updateStatus);
    }

    @Override
    public void showConference(ConferenceCall conferenceCall) {
        // Both conference views go through the pending slot. Showing one replaces whatever child
        // currently has the sub-fragment tag.
        pendingConferenceFragment = ConferenceCallFragment.newInstance(conferenceCall.getId(), 5);
        commitPendingFragment();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void showParticipants(ConferenceCall conferenceCall) {
        pendingConferenceFragment = ConferenceParticipantsFragment.newInstance(conferenceCall.getId());
        commitPendingFragment();
    }

    @Override
    public void commitPendingFragment() {
        // Clearing the slot after showing stops a second call from re-adding the same instance. An
        // empty slot does nothing.
        if (pendingConferenceFragment != null) {
            showSubFragment(pendingConferenceFragment);
            pendingConferenceFragment = null;
        }
    }

    public void refreshSubFragment() {
        Fragment frag = getChildFragmentManager().findFragmentByTag("Tag_Sub_Call_Fragment");
        // Only CallFragment children have refresh(). Any other child, or no child at all, is
        // skipped.
        if (frag != null && frag instanceof CallFragment) {
            ((CallFragment) frag).refresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentReplaceListener) {
            this.listener = (OnFragmentReplaceListener) context;
            // Commits the child queued by showSubFragment before this fragment was added, then
            // clears the slot so it is not shown twice.
            if (deferredSubFragment != null) {

                this.getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.sub_call_fragment_container, deferredSubFragment, "Tag_Sub_Call_Fragment")
                        .commitAllowingStateLoss();
                deferredSubFragment = null;
            }
        }
        else {
            // Attaching to a host that does not implement OnFragmentReplaceListener fails at once.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getArguments();
        // Paired with setHeldRemotely(false) in onDestroy, so the two bracket the fragment's
        // lifetime.
        super.callRepository.setHeldRemotely(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The active call is read again on every view creation. A null call or any call other than
        // a SingleCall adds no child here.
        callSession = super.callRepository.getCallLines().getActiveCall();
        if (callSession instanceof SingleCall) {
            SingleCall singleCall = (SingleCall)callSession;
            // An incoming call gets the answer screen only while its state is still INCOMING. An
            // incoming call past that state adds no child.
            if (singleCall.getDirection() == CallDirection.INCOMING) {
                if (singleCall.getStates().getCallState() == CallStates.INCOMING) {
                    showSubFragment(ReceiveIncomingCallFragment.newInstance(singleCall.getId()));
                }
            }
            else if (singleCall.getDirection() == CallDirection.OUTGOING){
                showSubFragment(PrepareCallFragment.newInstance(singleCall.getId()));
            }
        }

        // If no value is stored, or the value matches neither option, speakerOn keeps its current
        // value, which is false on a new instance.
        String output = sharedPreferences.getString(getString(R.string.default_audio_output_key), null);
        if (output != null) {
            if (output.equals(getString(R.string.default_audio_output_receiver)))
            {
                speakerOn = false;
            } else if (output.equals(getString(R.string.default_audio_output_speaker))){
                speakerOn = true;
            }
        }

        // Reset on every view creation, so a recreated view starts with the flag false whatever
        // the call manager last received.
        onHold = false;
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_call_frame, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        super.callRepository.setHeldRemotely(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen puts the call on hold, and onResume takes it off again.
        super.callRepository.setHold(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.callRepository.setHold(false);
    }

    @Override
    public boolean isFeatureAllowed(FeatureType featureType, boolean checkState) {
        // Throws NullPointerException before onAttach or after onDetach, because listener is null
        // at those times.
        return this.listener.isFeatureAllowed(featureType, checkState);
    }


    /**
     * Adds nothing to FeatureValidation, so the host activity only has to supply isFeatureAllowed.
     */
    public interface OnFragmentReplaceListener extends FeatureValidation {
    }
}
