package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.activities.ContactPickerActivity;
import com.ralvetro.crypttalk.enums.CallQuality;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.ui.binding.CallControlsBinding;
import app.calls.listeners.CallFragment;
import app.calls.listeners.EncryptedCallReasonListener;
import app.call.AbstractCall;
import app.call.SingleCall;
import app.call.viewmodel.DirectCallViewModel;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Controls for a single encrypted call. The parent fragment must implement EncryptedCallListener,
 * which also answers the feature checks.
 */
public class EncryptedCallFragment extends CallFragment implements AbstractCall.CallListener {

    @BindView(R.id.btn_mute)
    public ToggleButton muteBtn;
    @BindView(R.id.btn_decline_call)
    public Button declineCallButton;
    @BindView(R.id.call_label)
    public LinearLayout callLabel;
    @BindView(R.id.paused_call_label)
    public LinearLayout pauseCallLabel;
    @BindView(R.id.btn_new_call)
    public Button newCallBtn;
    @BindView(R.id.btn_speaker)
    @Nullable public ToggleButton speakerBtn;

    public EncryptedCallListener listener;
    public DirectCallViewModel viewModel;
    public Unbinder unbinder;

    public interface EncryptedCallListener extends FeatureValidation {
        void setSpeakerEnabled(boolean enabled);
        void setMuted(boolean isMuted, boolean setAudioManagerMode);
        boolean isSpeakerOn();
        boolean isMuted();
    }

    /**
     * The id is stored under Call_object and must resolve to a SingleCall, because onCreateView
     * casts it.
     */
    public static EncryptedCallFragment newInstance(int conferenceId) {
        EncryptedCallFragment fragment = new EncryptedCallFragment();
        Bundle args = new Bundle();
        args.putInt("Call_object", conferenceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCallPropertyChanged(AbstractCall call, String propertyName, Object oldValue, Object newValue) {
        // Duration arrives as a Long and quality as an int code. For pauseState, the state is read
        // from the call rather than from newValue.
        if (propertyName.equals("duration")) {
            viewModel.setDurationSeconds((Long) newValue);
        } else if (propertyName.equals("quality")) {
            call.getQuality();
            viewModel.setQuality(CallQuality.fromValue((int) newValue));
        } else if (propertyName.equals("pauseState")) {
            boolean paused = call.isPaused();
            updatePauseState(paused);
        }
    }

    /**
     * Paused maps to PAUSED, and every other case maps to NORMAL.
     */
    public final void updatePauseState(boolean paused) {
        if (paused) { viewModel.setCallState(CallViewModelBase.CallStateType.PAUSED); }
        else { viewModel.setCallState(CallViewModelBase.CallStateType.NORMAL); }
    }

    @Override
    public void refresh() {
        viewModel.setCallState(CallViewModelBase.CallStateType.TERMINATED);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the contact picker started in onNewCallButtonPressed. Any
        // non-null result starts a call, and a missing or non-numeric id makes BigInteger throw.
        if ( requestCode == 0 && data != null) {
            String resultStr = data.getStringExtra("Picked_contact_id");
            BigInteger contactId = new BigInteger(resultStr);
            callRepository.placeCall(getActivity(), preferences.findContactById(contactId), new EncryptedCallReasonListener(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be the parent fragment, not the activity. Attaching under any other parent
        // fails immediately.
        if ( !(getParentFragment() instanceof EncryptedCallFragment.EncryptedCallListener) ) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        listener = (EncryptedCallFragment.EncryptedCallListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ( getArguments() != null ) {
            int callId = getArguments().getInt("Call_object");
            this.callSession = callRepository.findCallById(callId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallControlsBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_encrypted_call, container, false);
        final View view = dataBinding.getRoot();

        // Whether starting a conference is allowed is decided once, when the view is created.
        boolean canStartConference = this.listener.isFeatureAllowed(FeatureValidation.FeatureType.CONFERENCE_CALL, false);
        viewModel = new DirectCallViewModel((SingleCall) callSession, canStartConference);
        dataBinding.setViewModel(viewModel);
        // The listener stays registered until onDestroyView.
        this.callSession.addListener(this);

        // Binding must come before the toggle setup below, which reads muteBtn and speakerBtn.
        unbinder = ButterKnife.bind(this, view);

        // The speaker button may be absent from the layout. When it exists, its checked state is
        // seeded from the parent's audio state.
        if(speakerBtn != null) {
            if(listener.isSpeakerOn()) {
                speakerBtn.setChecked(true);
            }
        }

        if(listener.isMuted()) {
            muteBtn.setChecked(true);
        }

        addCallDetails(view, viewModel);

        return view;
    }

    @OnClick(R.id.btn_decline_call)
    public void onDeclineButtonPressed(View view) {
        callSession.endCall();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Assumes callSession was set in onCreate.
        callSession.removeListener(this);

        // Unbind all views to avoid memory leaks
        unbinder.unbind();

        // Leaving the screen unmutes, and the false second argument leaves the audio manager mode
        // unchanged.
        if(listener.isMuted()) {
            listener.setMuted(false, false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btn_mute)
    public void onMuteButtonPressed(View view){
        ToggleButton tb = (ToggleButton)view;
        if(tb.isChecked()) {
            listener.setMuted(true, true);
        }
        else {
            listener.setMuted(false, true);
        }
    }

    @OnClick(R.id.btn_new_call)
    public void onNewCallButtonPressed(View view) {
        Intent intent = new Intent(getActivity(), ContactPickerActivity.class);
        ArrayList<String> contactIds = new ArrayList<String>();
        // Only the current call's contact id is passed to the picker.
        contactIds.add(((SingleCall)callSession).getContact().getCustomerId().toString());
        intent.putStringArrayListExtra("Contact_ids", contactIds);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the paused label with the call each time the fragment resumes.
        updatePauseState(callSession.isPaused());
    }

    @OnClick(R.id.btn_speaker)
    @Optional
    public void onSpeakerButtonPressed(View view){
        ToggleButton tb = (ToggleButton)view;
        if(tb.isChecked()) {
            listener.setSpeakerEnabled(true);
        }
        else {
            listener.setSpeakerEnabled(false);
        }
    }
}
