/*
 * Shows the first enrollment screen, offering sign-in and, when the layout contains that button,
 * account creation. The host activity must implement LandingListener. Each button forwards to it,
 * and onResume and onPause report the screen's visibility to it. The listener is set in onAttach
 * and cleared in onDetach, so every call to it is guarded by a null check.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.enrollment.ui.RecoveryStateFragment;

public class LandingFragment extends RecoveryStateFragment {

    public com.ralvetro.crypttalk.fragments.enrollment.LandingFragment.LandingListener listener;

    public Unbinder unbinder;

    public LandingFragment() {
        super(RecoveryStates.None);
    }

    public static com.ralvetro.crypttalk.fragments.enrollment.LandingFragment newInstance() {
        return new com.ralvetro.crypttalk.fragments.enrollment.LandingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof com.ralvetro.crypttalk.fragments.enrollment.LandingFragment.LandingListener) {
            listener = (com.ralvetro.crypttalk.fragments.enrollment.LandingFragment.LandingListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @OnClick(R.id.btn_signin)
    public void onButtonPressed(View v) {
        // With no listener the tap does nothing and the button stays clickable. Otherwise the
        // button is disabled before the callback, and nothing in this class turns it back on, so a
        // second tap cannot request sign-in again on this view.
        if (listener != null) {
            // disable further clicks on the button
            v.setClickable(false);
            listener.onSignInRequested();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Marked optional to match the binding, which attaches this handler only when
     * btn_create_account exists in the inflated layout.
     */
    @Optional
    @OnClick(R.id.btn_create_account)
    public void onCreateAccountPressed(View v) {
        if (listener != null)
            listener.onCreateAccountRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landing, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners set up at bind time.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onScreenResumed in onResume; both are skipped while the fragment is
        // detached.
        if (listener != null)
            listener.onScreenPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null)
            listener.onScreenResumed();
    }

    public interface LandingListener {
        void onSignInRequested();

        void onScreenResumed();

        void onScreenPaused();

        void onCreateAccountRequested();
    }
}
