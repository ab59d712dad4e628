/*
 * Enrollment screen with a single next button. The host activity becomes the listener in onAttach
 * and is released in onDetach. onCreateView inflates fragment_setup_passcode_description and binds
 * the button, and each press calls markRecoveryPasscodeSetup on the host while it is attached.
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
 * Explains the passcode before it is set up. Its only action moves the enrollment on to the
 * passcode setup. It registers under the Welcome recovery state.
 */
public class SetupPasscodeDescriptionFragment extends RecoveryStateFragment {
    public SetupPasscodeDescriptionListener listener;
    /**
     * Holds the binding made in onCreateView, which onDestroyView unbinds. The view must be
     * created again before the next unbind, because unbinding twice throws.
     */
    public Unbinder unbinder;

    public SetupPasscodeDescriptionFragment() {
        super(RecoveryStates.Welcome);
    }

    public static SetupPasscodeDescriptionFragment newInstance() {
        return new SetupPasscodeDescriptionFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement SetupPasscodeDescriptionListener. Attaching to any
        // other context throws.
        if (context instanceof SetupPasscodeDescriptionListener) {
            listener = (SetupPasscodeDescriptionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_passcode_description, container, false);
        // Binding goes through SetupPasscodeDescriptionFragment_ViewBinding and fails at once if
        // btn_passcode_description_next is missing from the layout.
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
        // With the listener gone, onButtonPressed ignores presses after detach, and this fragment
        // no longer holds the activity.
        listener = null;
    }

    @OnClick(R.id.btn_passcode_description_next)
    public void onButtonPressed(View view) {
        if (listener != null) {
            listener.markRecoveryPasscodeSetup();
        }
    }

    public interface SetupPasscodeDescriptionListener {
        void markRecoveryPasscodeSetup();
    }
}
