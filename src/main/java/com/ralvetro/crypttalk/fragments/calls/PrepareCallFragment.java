package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.SingleCall;
import app.call.viewmodel.CallToggleViewModel;
import app.calls.listeners.CallFragment;
import app.ui.binding.CallDetailsBinding;

/**
 * Shown while a call is being set up: an outgoing call that is calling or ringing, or an incoming
 * call that is being accepted. The parent fragment must implement PrepareCallListener, which
 * carries out the speaker and mute actions.
 */
public class PrepareCallFragment extends CallFragment {

    public PrepareCallListener listener;
    public CallToggleViewModel viewModel;

    public interface PrepareCallListener {
        void setSpeakerEnabled(boolean enabled);
        void setMuted(boolean isMuted, boolean setAudioManagerMode);
        boolean isSpeakerOn();
        boolean isMuted();
    }

    /**
     * The id is stored under Call_object and must resolve to a SingleCall.
     */
    public static PrepareCallFragment newInstance(int callId) {
        PrepareCallFragment fragment = new PrepareCallFragment();
        Bundle args = new Bundle();
        args.putInt("Call_object", callId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(getParentFragment() instanceof PrepareCallListener)) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        listener = (PrepareCallListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            callSession = callRepository.findCallById(getArguments().getInt("Call_object"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CallDetailsBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepare_call, container, false);
        View view = dataBinding.getRoot();

        viewModel = new CallToggleViewModel((SingleCall) callSession);
        dataBinding.setViewModel(viewModel);

        // The toggles start from the parent's audio state, like on the other call screens.
        dataBinding.speakerButton.setChecked(listener.isSpeakerOn());
        dataBinding.muteButton.setChecked(listener.isMuted());
        dataBinding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setSpeakerEnabled(((ToggleButton) v).isChecked());
            }
        });
        dataBinding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setMuted(((ToggleButton) v).isChecked(), true);
            }
        });
        // A second call is offered only once this one is established (EncryptedCallFragment).
        dataBinding.newCallButton.setEnabled(false);

        addCallDetails(view, viewModel);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void refresh() {
        viewModel.setCallState(CallViewModelBase.CallStateType.TERMINATED);
    }
}
