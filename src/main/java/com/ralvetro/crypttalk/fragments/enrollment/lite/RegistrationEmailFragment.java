/*
 * Collects an email address typed twice and passes it to the host once the two entries match and
 * pass the email validator. An optional address from the arguments is read in onCreate and
 * prefilled into both fields in onCreateView. The view fields are filled by the binding during
 * onCreateView and cleared by it in onDestroyView. Validation feedback goes through
 * AppUtils.setInputError on each input layout, and only a fully valid submission reaches
 * RegistrationEmailListener.
 */
package com.ralvetro.crypttalk.fragments.enrollment.lite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.utils.Validator;
import com.google.android.material.textfield.TextInputLayout;

import app.enrollment.ui.RecoveryStateFragment;
import app.dialogs.AppUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class RegistrationEmailFragment extends RecoveryStateFragment {

    public RegistrationEmailListener listener;
    /**
     * Holds only the prefill address from the arguments. onNextPressed works on a local copy of
     * the field text and never writes it back here.
     */
    public String email;
    public Unbinder unbinder;

    @BindView(R.id.main_view)
    public ConstraintLayout mainView;

    @BindView(R.id.layout_email)
    public TextInputLayout emailLayout;

    @BindView(R.id.layout_confirm_email)
    public TextInputLayout confirmEmailLayout;

    @BindView(R.id.edit_email)
    public EditText emailView;

    @BindView(R.id.edit_confirm_email)
    public EditText confirmEmailView;

    public RegistrationEmailFragment() {
        // Passes RecoveryStates.NameGiven to the base class as this step's recovery state.
        super(RecoveryStates.NameGiven);
    }

    public static RegistrationEmailFragment newInstance(String email) {
        RegistrationEmailFragment fragment = new RegistrationEmailFragment();
        Bundle args = new Bundle();
        // A null email is left out of the bundle, so onCreate keeps the field null and both inputs
        // start empty.
        if (email != null) {
            args.putString("Email", email);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RegistrationEmailListener, or attach throws right away.
        if (context instanceof RegistrationEmailListener) {
            listener = (RegistrationEmailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRegistrationEmailFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("Email")) {
                email = getArguments().getString("Email");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration_email, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both the email and the confirmation field are prefilled, so a returning user does not
        // have to retype the confirmation.
        if (email != null) {
            emailView.setText(email);
            confirmEmailView.setText(email);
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

    @OnClick(R.id.btn_registration_next)
    public void onNextPressed(View view) {
        String email = emailView.getText()
                .toString()
                .trim();

        String mConfirmEmail = confirmEmailView.getText()
                .toString()
                .trim();

        boolean matched = email.equals(mConfirmEmail);
        if (matched) {
            AppUtils.setInputError(emailLayout, mainView, null, true);
            AppUtils.setInputError(confirmEmailLayout, mainView, null, true);
        } else {
            AppUtils.setInputError(emailLayout, mainView,
                    getString(R.string.global_alert_emails_do_not_match), false);
            AppUtils.setInputError(confirmEmailLayout, mainView,
                    getString(R.string.global_alert_emails_do_not_match), false);
            // On a mismatch, the method returns before the format check, so the user sees only the
            // mismatch error.
            return;
        }

        matched = true;
        // The format check runs only on matching entries. On failure, the email layout shows the
        // input-error text and the confirm layout shows the invalid-domain text.
        if (Validator.isValid(Validator.DataType.EMAIL_ADDRESS, email)) {
            AppUtils.setInputError(emailLayout, mainView, null, true);
            AppUtils.setInputError(confirmEmailLayout, mainView, null, true);
        } else {
            AppUtils.setInputError(emailLayout, mainView,
                    getString(R.string.global_alert_title_input_error), false);
            AppUtils.setInputError(confirmEmailLayout, mainView,
                    getString(R.string.global_alert_invalid_domain), false);
            matched = false;
        }

        if (matched) {
            // The listener gets the trimmed address, not the raw field text.
            listener.onEmailSubmitted(email);
        }
    }

    public interface RegistrationEmailListener {
        void onEmailSubmitted(String email);
    }
}
