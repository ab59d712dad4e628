package com.ralvetro.crypttalk.fragments.calls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.exceptions.FingerprintException;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.ui.binding.CallButtonsBinding;
import app.calls.listeners.CallFragment;
import app.calls.listeners.ReceiveIncomingCallListener;
import app.logging.LogManager;
import app.call.SingleCall;
import app.call.viewmodel.CallOptionViewModel;

/**
 * The fragment a user sees when they are receiving an incoming call. Fingerprint authentication
 * is started on resume when touch ID is enabled and supported by the device.
 */
public class ReceiveIncomingCallFragment extends CallFragment {

    public boolean touchIdEnabled;
    public boolean fingerprintSupported;
    public boolean showCallerName;

    public CallControlListener listener;
    public Unbinder unbinder;

    public CallOptionViewModel viewModel;

    public ReceiveIncomingCallFragment() { }

    /**
     * Only the call id goes into the arguments. onCreate looks the call up again through
     * callManager, so arguments restored after recreation still resolve to a call.
     */
    public static ReceiveIncomingCallFragment newInstance(int callId) {
        ReceiveIncomingCallFragment fragment = new ReceiveIncomingCallFragment();
        Bundle args = new Bundle();
        args.putInt("Call_object", callId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(!(getParentFragment() instanceof PrepareCallFragment.PrepareCallListener)) {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
        // Mute changes go to the parent fragment, not the activity. The listener is cleared in
        // onDetach, so onMuteButtonPressed only works while attached.
        listener = (CallControlListener) getParentFragment();
    }

    @Override
    public void onAuthenticatedChanged(ApplicationStateMachine stateMachine, boolean wasAuthenticated, boolean authenticated) {
        super.onAuthenticatedChanged(stateMachine, wasAuthenticated, authenticated);
        // Once authenticated, the controls are unlocked. viewModel is set in onCreateView; a change
        // arriving before then throws NullPointerException.
        if (authenticated) {
            viewModel.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments callSession keeps whatever the base class holds, yet the casts below
        // assume it is a SingleCall.
        if (getArguments() != null) {
            int callId = getArguments().getInt("Call_object");
            callSession = callRepository.findCallById(callId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        CallButtonsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_receive_incoming_call, container, false);

        View rootView = binding.getRoot();

        // Touch ID defaults to off and showing the caller name defaults to on when the keys were
        // never stored.
        touchIdEnabled = sharedPreferences.getBoolean(getString(R.string.touch_id_key), false);
        fingerprintSupported = callStateStore.isAvailable(getContext());
        showCallerName = sharedPreferences.getBoolean(getString(R.string.show_caller_name_key), true);

        // Controls start enabled only when the user is not authenticated and the caller name is
        // hidden. With default preferences (name shown) they start disabled.
        boolean enableState = !getStateMachine().isAuthenticated() && !showCallerName;
        // The second argument tells the view model whether a primary call already exists.
        viewModel = new CallOptionViewModel((SingleCall)callSession,
                callRepository.getCallLines().getPassiveCall() != null);

        viewModel.setEnabled(enableState);
        viewModel.setSecondaryEnabled(fingerprintSupported);

        binding.setViewModel(viewModel);

        unbinder = ButterKnife.bind(this, rootView);
        addCallDetails(rootView, viewModel);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are required. This runs on every resume, so authentication restarts each time
        // the fragment returns to the foreground.
        if (fingerprintSupported && touchIdEnabled)
            startFingerprintAuth();
    }

    public final void startFingerprintAuth() {
        try {
            callStateStore.authenticate(getContext(), new ReceiveIncomingCallListener(this));
        } catch (FingerprintException e) {
            LogManager.appLogger.error(e.toString());
        }
    }

    @OnClick(R.id.btn_accept_call)
    public void onAcceptButtonPressed(View view) {
        callRepository.acceptIncomingCall(getActivity(), (SingleCall)callSession);
    }

    @OnClick(R.id.btn_decline_call)
    public void onDeclineButtonPressed(View view) {
        callSession.endCall();
    }

    @OnClick(R.id.btn_decline_second_call)
    public void onDeclineSecondCallButtonPressed(View view) {
        callSession.endCall();
    }

    @OnClick(R.id.btn_end_and_accept_call)
    public void onEndAndAcceptButtonPressed(View view) {
        // An existing primary call is ended first. With no primary call this acts as a plain
        // accept.
        if (callRepository.getCallLines().getPassiveCall() != null) {
            callRepository.getCallLines().getPassiveCall().endCall();
        }
        callRepository.acceptIncomingCall(getActivity(), (SingleCall)callSession);
    }

    @OnClick(R.id.btn_hold_and_accept_call)
    public void onHoldAndAcceptButtonPressed(View view) {
        // Answers the incoming call without touching the primary call here.
        callRepository.acceptIncomingCall(getActivity(), (SingleCall)callSession);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btn_mute)
    public void onMuteButtonPressed(View view) {
        ToggleButton muteBtn = (ToggleButton)view;
        listener.setMuted(muteBtn.isChecked());
    }

    /**
     * Stub callbacks for parent fragments to implement
     */
    public interface CallControlListener {
        void setMuted(boolean mute);
    }

    /**
     * refresh always marks the call as terminated, whatever its current state.
     */
    @Override
    public void refresh() {
        viewModel.setCallState(CallViewModelBase.CallStateType.TERMINATED);
    }
}
