/*
 * Shows the thank-you step and hands control back to the host activity when its next button is
 * tapped. The host must implement ThankYouFragmentListener. onAttach stores the host as the
 * listener, onDetach clears it, and the tap handler forwards only while it is set. View binding is
 * set up in onCreateView and released in onDestroyView through the stored Unbinder.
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

public class ThankYouFragment extends RecoveryStateFragment {
    public ThankYouFragmentListener listener;
    public Unbinder unbinder;

    /**
     * Passes RecoveryStates.MicrophoneSetupDone to the base class as this step's recovery state.
     */
    public ThankYouFragment() {
        super(RecoveryStates.MicrophoneSetupDone);
    }

    public static ThankYouFragment newInstance() {
        return new ThankYouFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws at once, so a wrong host
        // is caught at attach time and not later on a tap.
        if (context instanceof ThankYouFragmentListener) {
            listener = (ThankYouFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_thank_you, container, false);
        // The Unbinder is kept so onDestroyView can release the button binding. Its unbind throws
        // if it is called twice.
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
        // Clearing the listener makes any tap after detach fall through the null check in
        // onNextTap.
        listener = null;
    }

    @OnClick(R.id.btn_thank_you_next)
    public void onNextTap(View view) {
        if (listener != null) {
            // The button is disabled before onContinue, so a quick second tap cannot fire the
            // callback twice. Nothing here turns it back on, so it stays disabled until the view
            // is recreated.
            view.setClickable(false);
            listener.onContinue();
        }
    }

    public interface ThankYouFragmentListener {
        void onContinue();
    }
}
