/*
 * Asks for a four-digit verification code for the email address passed in, and hands a valid code
 * to the host. onCreate reads the email and injects RecoveryViewModel from the application
 * component. onCreateView binds the views, gives the next button to the host through
 * showActionButtons and builds the description around the email. A failed format check posts an
 * AlertEvent on the default EventBus. Each onResume fills in and submits any code already stored
 * in the view model's enrollment context.
 */
package com.ralvetro.crypttalk.fragments.enrollment.lite;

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
import com.ralvetro.crypttalk.views.ContentView;

import app.event.AlertEvent;
import app.enrollment.ui.RecoveryStateFragment;
import app.enrollment.RecoveryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeFragment extends RecoveryStateFragment {
    public VerificationCodeListener listener;
    public String email;
    public Unbinder unbinder;

    /**
     * Set by the application component in onCreate. onResume depends on this injection having
     * happened.
     */
    @Inject
    public RecoveryViewModel pendingEnrollment;

    @BindView(R.id.edit_verification_code)
    public EditText verificationCodeView;

    @BindView(R.id.btn_verification_code_next)
    public Button nextBtn;

    @BindView(R.id.content_view)
    public ContentView contentView;

    public VerificationCodeFragment() {
        // Passes RecoveryStates.CreatingAccount to the base class as this step's recovery state.
        super(RecoveryStates.CreatingAccount);
    }

    public static VerificationCodeFragment newInstance(String email) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle args = new Bundle();
        // The email is always stored, even when it is null.
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only for a code of exactly four digits. An empty input, a null input or a
     * failed pattern check posts the same activation alert and returns false.
     */
    public final boolean isValidCode(String data) {
        if (data == null || data.isEmpty()) {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_ABS_InvalidUser_Activation));
            return false;
        }
        // Both ends are anchored, so only exactly four digits pass, e.g. "0421".
        Pattern pattern = Pattern.compile("^[0-9]{4}$");
        Matcher matcher = pattern.matcher(data);
        if (!matcher.find()) {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_ABS_InvalidUser_Activation));
            return false;
        }

        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement VerificationCodeListener, or attach throws.
        if (context instanceof VerificationCodeListener) {
            listener = (VerificationCodeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            email = getArguments().getString("email");
        }
        // This needs the activity to be attached, since its Application is cast to
        // CryptTalkApplication to reach the component that fills pendingEnrollment.
        CryptTalkApplication application = (CryptTalkApplication) getActivity().getApplication();
        application.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verification_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The listener was set in onAttach, which runs before onCreateView, so showActionButtons
        // can be called here.
        List<View> actionViews = new ArrayList<>();
        actionViews.add(nextBtn);
        listener.showActionButtons(actionViews);

        // If the email argument was null, string concatenation shows the word "null" between the
        // two description parts.
        contentView.setDescription(getString(R.string.enrollment_activation_description_1st_part)
                        + "\n\n" + email
                        + "\n\n" + getString(R.string.enrollment_activation_description_2nd_part)
        );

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

    @OnClick(R.id.btn_verification_code_next)
    public void onNextPressed(View view) {

        // The code is not trimmed, so " 0421" fails the pattern and raises the alert.
        String verificationCode = verificationCodeView.getText().toString();

        if (isValidCode(verificationCode)) {
            if (listener != null) {
                listener.onCodeSubmitted(verificationCode);
            }
        }
    }

    @OnClick(R.id.btn_verification_code_resend)
    public void onResendPressed(View view) {

        if (listener != null) {
            listener.onResendRequested2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an enrollment context there is nothing to prefill, and the user enters the code
        // by hand.
        if (pendingEnrollment.getEnrollmentContext() == null) {
            return;
        }
        String verificationCode = pendingEnrollment.getEnrollmentContext().getVerificationCode();
        // A stored code is shown and submitted at once, without a format check. This happens on
        // every resume while the context holds a code.
        if (verificationCode != null) {
            verificationCodeView.setText(verificationCode);
            if (listener != null) {
                listener.onCodeSubmitted(verificationCode);
            }
        }
    }

    public interface VerificationCodeListener {
        void showActionButtons(List<View> actionViews);

        void onCodeSubmitted(String code);

        void onResendRequested2();
    }
}
