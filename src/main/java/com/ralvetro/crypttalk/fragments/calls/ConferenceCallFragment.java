/*
 * A call screen for a conference call, hosted inside a parent fragment that implements
 * CallFragmentListener. newInstance stores the conference's id in the arguments, and onCreate
 * looks the call up by that id. onCreateView builds a GroupCallViewModel around the call,
 * registers this fragment as the call's listener, and sets the mute and speaker toggles from the
 * parent's audio state. Clicks go to the parent for mute, speaker and the participant list. They
 * act on the call directly for hang-up and for adding a contact through a picker, whose result
 * comes back in onActivityResult. Duration and quality changes from the call feed the view model.
 */
package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.ui.binding.CallStateBinding;
import app.calls.listeners.CallFragment;
import app.calls.listeners.ContactPickedListener;
import app.call.AbstractCall;
import app.call.ConferenceCall;
import app.call.viewmodel.GroupCallViewModel;

import java.math.BigInteger;
import java.util.ArrayList;

public class ConferenceCallFragment extends CallFragment implements AbstractCall.CallListener {

    @BindView(R.id.btn_mute)
    public ToggleButton muteBtn;
    @BindView(R.id.btn_speaker)
    @Nullable
    public ToggleButton speakerBtn;
    /**
     * The parent fragment is set in onAttach and nulled in onDetach. Click handlers, onCreateView
     * and onDestroyView all dereference it, so they rely on running between those two callbacks.
     */
    public CallFragmentListener listener;
    public GroupCallViewModel viewModel;
    public Unbinder unbinder;
    /**
     * This is read from the arguments in onCreate and handed to the view model. It stays 0 when
     * the fragment was created without arguments.
     */
    public int maxCallsNumber;

    public interface CallFragmentListener {
        void setSpeakerEnabled(boolean enabled);
        void setMuted(boolean isMuted, boolean setAudioManagerMode);
        void showParticipants(ConferenceCall conference);
        boolean isSpeakerOn();
        boolean isMuted();
    }

    /**
     * Only the conference id and the call limit travel in the arguments. onCreate turns the id
     * back into a call through callRepository.
     */
    public static ConferenceCallFragment newInstance(int conferenceId, int maxCallsAllowed) {
        ConferenceCallFragment fragment = new ConferenceCallFragment();
        Bundle args = new Bundle();
        args.putInt("Conference_object", conferenceId);
        args.putInt("Max_calls_number", maxCallsAllowed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // Refreshing here does not reload data; it puts the view model into the TERMINATED state.
        viewModel.setCallState(CallViewModelBase.CallStateType.TERMINATED);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one onNewCallButtonPressed uses to start the contact picker. A
        // null intent means no data came back, so nothing is placed.
        if ( requestCode == 0 && data != null) {
            String resultStr = data.getStringExtra("Picked_contact_id");
            // The picked id arrives as a decimal string, the same form onNewCallButtonPressed
            // builds from customer ids.
            BigInteger contactId = new BigInteger(resultStr);
            callRepository.placeCall(getActivity(), preferences.findContactById(contactId), new ContactPickedListener(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent without CallFragmentListener makes attach fail at once with a RuntimeException,
        // so the cast below and later listener calls can rely on that type.
        if ( !(getParentFragment() instanceof ConferenceCallFragment.CallFragmentListener) ) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        listener = (ConferenceCallFragment.CallFragmentListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ( getArguments() != null ) {
            int conferenceId = getArguments().getInt("Conference_object");
            this.callSession = callRepository.findCallById(conferenceId);
            maxCallsNumber = getArguments().getInt("Max_calls_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallStateBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_conference_call, container, false);
        final View view = dataBinding.getRoot();

        // The cast assumes callSession holds a ConferenceCall. The view model is built even when
        // the lookup gave null; only the listener registration below is skipped in that case.
        viewModel = new GroupCallViewModel((ConferenceCall) callSession, maxCallsNumber);
        dataBinding.setViewModel(viewModel);

        if(this.callSession != null)
            this.callSession.addListener(this);

        // Binding runs after inflation so the toggles exist. muteBtn is required, while speakerBtn
        // is optional and stays null in layouts without it.
        unbinder = ButterKnife.bind(this, view);

        if(speakerBtn != null) {
            if(listener.isSpeakerOn()) {
                speakerBtn.setChecked(true);
            }
        }

        // setChecked only restores the parent's current mute state on the new view. It does not go
        // through onMuteButtonPressed, which runs on clicks.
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

        // This removal mirrors the addListener call in onCreateView, so the call stops reporting
        // to a fragment whose view is gone.
        if(this.callSession != null)
            this.callSession.removeListener(this);

        // Unbind all views to avoid memory leaks
        unbinder.unbind();

        // Leaving the screen unmutes through the parent, passing false for setAudioManagerMode,
        // unlike the button handler, which passes true.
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
        // A ToggleButton flips its state before the click listener runs, so isChecked is already
        // the new state the user chose.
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
        // The loop collects the customer id of each current participant as a string and passes the
        // list to the picker. The picked contact returns with request code 0.
        for(int i = 0; i < ((ConferenceCall)callSession).getParticipantCount(); i++) {
            String id = ((ConferenceCall)callSession).getParticipant(i).getContact().getCustomerId().toString();
            contactIds.add(id);
        }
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

    @OnClick(R.id.btn_show_participants)
    public void onShowParticipantsPressed(View view) {
        listener.showParticipants((ConferenceCall)this.callSession);
    }

    @Override
    public void onCallPropertyChanged(AbstractCall call, String propertyName, Object oldValue, Object newValue) {
        // A "duration" value is cast to Long. A "quality" value is an int code mapped through
        // CallQuality.fromValue. Other property names are ignored.
        if (propertyName.equals("duration"))
        {
            viewModel.setDurationSeconds((Long)newValue);
        }

        if (propertyName.equals("quality"))
            viewModel.setQuality(CallQuality.fromValue((int)newValue));
    }
}
