/*
 * Shows the enrollment step that offers fingerprint setup with Yes and Not now buttons, and
 * reports the choice as true or false to the host's SetupFingerprintListener. The host must
 * implement that interface, and onAttach enforces this. onCreateView also passes the two buttons
 * to the listener through showActionButtons, Yes first. onDetach clears the listener, so the tap
 * handlers check for null.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.enrollment.ui.RecoveryStateFragment;

import java.util.ArrayList;
import java.util.List;

public class SetupFingerprintFragment extends RecoveryStateFragment {

    @BindView(R.id.btn_notnow)
    public Button notNowBtn;
    @BindView(R.id.btn_yes)
    public Button yesBtn;
    public SetupFingerprintListener listener;
    public Unbinder unbinder;

    public SetupFingerprintFragment() {
        super(RecoveryStates.PasscodeSetupDone);
    }


    public static SetupFingerprintFragment newInstance() {
        return new SetupFingerprintFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SetupFingerprintFragment.SetupFingerprintListener) {
            listener = (SetupFingerprintFragment.SetupFingerprintListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint, container, false);

        // Must precede the list below, because yesBtn and notNowBtn are null until binding.
        unbinder = ButterKnife.bind(this, view);

        List<View> actions = new ArrayList<>();
        actions.add(yesBtn);
        actions.add(notNowBtn);
        // listener is non-null here because onAttach throws otherwise. The host receives the
        // buttons in this order: Yes, then Not now.
        listener.showActionButtons(actions);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btn_notnow)
    public void onNotNowTap(View v) {
        if (listener != null) {
            // Not now maps to false and Yes to true; nothing is sent while the fragment is
            // detached.
            listener.onFingerprintSetupChoice(false);
        }
    }

    @OnClick(R.id.btn_yes)
    public void onYesTap(View v) {
        if (listener != null) {
            listener.onFingerprintSetupChoice(true);
        }
    }

    public interface SetupFingerprintListener {
        void showActionButtons(List<View> views);

        void onFingerprintSetupChoice(boolean enableFingerprint);
    }
}
