/*
 * One-button enrollment screen. onAttach takes the host activity as its listener and onDetach
 * drops it again. onCreateView inflates the layout and binds the ok button, and a tap calls the
 * host's startRecovery while a listener is set.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.enrollment.ui.RecoveryStateFragment;

/**
 * Asks for the microphone permission. Its only action hands the request to the host. It registers
 * under the MicrophoneSetup recovery state.
 */
public class SetupMicrophoneFragment extends RecoveryStateFragment {
    public SetupMicrophoneListener listener;
    /**
     * Kept from onCreateView so that onDestroyView can release the binding. The binding's unbind
     * throws if it is called a second time.
     */
    public Unbinder unbinder;

    public SetupMicrophoneFragment() {
        super(RecoveryStates.MicrophoneSetup);
    }

    public static SetupMicrophoneFragment newInstance() {
        return new SetupMicrophoneFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement SetupMicrophoneListener. Attaching to any other
        // context throws.
        if (context instanceof SetupMicrophoneListener) {
            listener = (SetupMicrophoneListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_microphone, container, false);
        // ButterKnife.bind builds SetupMicrophoneFragment_ViewBinding, which throws if the layout
        // has no btn_microphone_ok view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A tap that arrives after detach finds no listener, so onOkTap does nothing, and the
        // fragment keeps no reference to the activity.
        listener = null;
    }

    @OnClick(R.id.btn_microphone_ok)
    public void onOkTap(View view) {
        if (listener != null) {
            listener.startRecovery();
        }
    }

    public interface SetupMicrophoneListener {
        void startRecovery();
    }
}
