/*
 * Displays a screen with accept and decline buttons, themed by a DesignType and carrying a
 * LandingDecisions value, both passed through the arguments. Accept hands the stored decision back
 * to the host's RootDetectedListener, so the host learns which choice this screen was opened for;
 * decline reports without a value. newInstance writes both enums as names, and onCreate parses
 * them. onCreateView uses the design type for the data-bound layout before ButterKnife wires the
 * two buttons.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.LandingDecisions;

import app.ui.binding.DialogButtonsBinding;
import app.model2.ThemeSetting;
import app.enrollment.ui.PlaceholderFragment;

public class RootDetectedFragment extends PlaceholderFragment {

    /**
     * Key for the decision. The design type uses the literal "Design_Type" key, which the other
     * root screens in this package also use.
     */
    private static final String PARAM_DECISION = "Decision";

    public RootDetectedListener listener;
    public Unbinder unbinder;
    public DesignType designType;
    public LandingDecisions decision;


    /**
     * Both arguments must be non-null because name() is called on each.
     */
    public static RootDetectedFragment newInstance(DesignType designType, LandingDecisions decisions) {
        RootDetectedFragment fragment = new RootDetectedFragment();
        Bundle args = new Bundle();
        args.putString("Design_Type", designType.name());
        args.putString(PARAM_DECISION, decisions.name());
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_accept)
    public void onAcceptTap(View v) {
        if (listener != null) {
            // decision is null if the fragment was created without arguments.
            listener.onAcceptRequested(decision);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RootDetectedListener) {
            listener = (RootDetectedListener) context;
        } else {
            // The host must implement RootDetectedListener. The check runs at attach time, and the
            // button handlers still guard against the null set in onDetach.
            throw new RuntimeException(context.toString() + " must implement OnRootDetectedFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            designType = DesignType.valueOf(getArguments().getString("Design_Type"));
            // Both valueOf calls throw on a null or unknown name, so the two keys must be set
            // together, as newInstance does.
            decision = LandingDecisions.valueOf(getArguments().getString(PARAM_DECISION));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DialogButtonsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_root_detected, container, false);
        binding.setViewModel(new ThemeSetting(designType));
        View view = binding.getRoot();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_decline)
    public void onDeclineTap(View v) {
        if (listener != null) {
            listener.onDeclineRequested();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The click handlers check for null because the listener is cleared here.
        listener = null;
    }

    public interface RootDetectedListener {
        void onAcceptRequested(LandingDecisions decisions);

        void onDeclineRequested();
    }
}
