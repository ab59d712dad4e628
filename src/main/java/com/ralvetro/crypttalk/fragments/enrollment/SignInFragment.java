/*
 * Sign-in step of enrollment. newInstance stores the e-mail and domain as arguments, and onCreate
 * reads them back and injects the RecoveryViewModel through the application's component.
 * onCreateView binds the layout, hands the sign-in button to the host and fills the inputs. A
 * press checks the trimmed e-mail and posts an AlertEvent on the default EventBus when it is empty
 * or not a valid address; otherwise it passes e-mail and domain to the host's loginWithDomain.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.utils.Validator;

import app.enrollment.RecoveryViewModel;
import app.enrollment.ui.RecoveryStateFragment;
import app.event.AlertEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sign-in screen for an existing account: the user gives the e-mail address and, optionally, the
 * domain. It registers under the Preactivating recovery state.
 */
public class SignInFragment extends RecoveryStateFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_DOMAIN = "domain";

    @BindView(R.id.edit_email)
    public EditText emailView;
    @BindView(R.id.edit_domain)
    public EditText domainView;
    @BindView(R.id.btn_signin_next)
    public Button signInBtn;
    @Inject
    public RecoveryViewModel recoveryViewModel;

    public SignInListener listener;
    public Unbinder unbinder;
    /**
     * Used only to prefill the inputs. onSignInPressed reads the inputs instead, and its locals
     * shadow these names.
     */
    public String email;
    public String domain;

    public SignInFragment() {
        super(RecoveryStates.Preactivating);
    }

    /**
     * Either value may be null; the matching input then starts empty.
     */
    public static SignInFragment newInstance(String email, String domain) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_EMAIL, email);
        args.putString(PARAM_DOMAIN, domain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement SignInListener. Attaching to any other context
        // throws.
        if (context instanceof SignInListener) {
            listener = (SignInListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate rather than kept from newInstance, since the framework
        // restores a fragment's arguments when it recreates it.
        if (getArguments() != null) {
            email = getArguments().getString(PARAM_EMAIL);
            domain = getArguments().getString(PARAM_DOMAIN);
        }
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        List<View> actions = new ArrayList<>();
        actions.add(signInBtn);
        // listener is non-null here because onAttach would otherwise have thrown. The host gets
        // this button list every time the view is created.
        listener.showActionButtons(actions);

        // Without arguments the e-mail stored in the enrollment context is offered.
        if (email == null && recoveryViewModel.getEnrollmentContext() != null) {
            email = recoveryViewModel.getEnrollmentContext().getEmail();
        }
        // A null value leaves the input as the layout defines it.
        if (email != null) {
            emailView.setText(email);
        }
        if (domain != null) {
            domainView.setText(domain);
        }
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
        listener = null;
    }

    @OnClick(R.id.btn_signin_next)
    public void onSignInPressed(View view) {
        String email = emailView.getText().toString().trim();
        String domain = domainView.getText().toString().trim();

        // The empty check comes first, so input of only spaces trims to "" and gets
        // Alert_UserIdIsEmpty rather than the invalid-address alert.
        if (email.isEmpty()) {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_UserIdIsEmpty));
            return;
        }
        // Only the e-mail is validated; the domain goes to the host unchecked.
        if (!Validator.isValid(Validator.DataType.EMAIL_ADDRESS, email)) {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_ABS_InvalidUser));
            return;
        }

        // After onDetach the press is dropped without any alert.
        if (listener != null) {
            listener.loginWithDomain(email, domain);
        }
    }

    public interface SignInListener {
        void loginWithDomain(String email, String domain);

        /**
         * Receives the views to show as action buttons; this fragment passes a list holding only
         * the sign-in button.
         */
        void showActionButtons(List<View> views);
    }
}
