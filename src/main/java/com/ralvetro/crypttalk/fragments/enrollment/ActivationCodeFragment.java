/*
 * Shows the enrollment step where the user enters a 16-character activation code, with the e-mail
 * from the fragment arguments in the description text. The hosting activity must implement
 * ActivationCodeListener. onAttach stores that listener, and onCreateView hands it the Next button
 * through showActionButtons. Next passes the code to onActivationCodeReady only after
 * isValidActivationCode accepts it; otherwise an alert event goes out on the EventBus. On resume,
 * a code already held by the injected RecoveryViewModel's enrollment context is written into the
 * edit text and reported to the listener straight away.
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
import com.ralvetro.crypttalk.views.ContentView;

import app.event.AlertEvent;
import app.enrollment.RecoveryViewModel;
import app.enrollment.ui.ActivationCodeCallback;
import app.enrollment.ui.RecoveryStateFragment;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ActivationCodeFragment extends RecoveryStateFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String PARAM_ACTIVATION_CODE = "activationCode";
    private static final String PARAM_EMAIL = "email";

    @BindView(R.id.content_view)
    public ContentView contentView;
    @BindView(R.id.edit_activation_code)
    public EditText activationCodeView;
    @BindView(R.id.btn_activation_code_next)
    public Button nextBtn;
    @Inject
    public RecoveryViewModel enrollmentState;


    public ActivationCodeListener listener;
    public Unbinder unbinder;
    /**
     * Code checked by onNextPressed. It starts as the argument value read in onCreate and can be
     * replaced through setActivationCode.
     */
    public String activationCode;
    public String email;

    public ActivationCodeFragment() {
        super(RecoveryStates.Preactivated);
    }

    /**
     * Sets the activation code of the given fragment and returns it.
     */
    public static String setActivationCode(ActivationCodeFragment object, String activationCode) {
        // Returns the assigned value, so a caller can set and use the code in one expression.
        return object.activationCode = activationCode;
    }

    /**
     * Both failure branches post the same Alert_ABS_InvalidUser_Activation event and return false,
     * so a missing code and a malformed code are reported alike.
     */
    public final boolean isValidActivationCode(String activationCode) {
        if (activationCode == null || activationCode.isEmpty()) {
            AlertEvent alertEvent = new AlertEvent(Alerts.Alert_ABS_InvalidUser_Activation);
            EventBus.getDefault().post(alertEvent);
            return false;
        } else if (!Pattern.compile("[0-9a-z]{16}$").matcher(activationCode).find()) {
            AlertEvent alertEvent = new AlertEvent(Alerts.Alert_ABS_InvalidUser_Activation);
            EventBus.getDefault().post(alertEvent);
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time so later code, such as showActionButtons in onCreateView, can
        // call listener without a null check.
        if (context instanceof ActivationCodeListener) {
            listener = (ActivationCodeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the constructor instead of
        // newInstance, and the two fields then stay null. The injection that follows fills
        // enrollmentState, which onResume relies on; it requires the activity's application to be
        // a CryptTalkApplication.
        if (getArguments() != null) {
            activationCode = getArguments().getString(PARAM_ACTIVATION_CODE);
            email = getArguments().getString(PARAM_EMAIL);
        }
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_code, container, false);
        // Binding must run before nextBtn and contentView are read below. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        List<View> actions = new ArrayList<>();
        actions.add(nextBtn);
        // listener is non-null here because onAttach throws otherwise.
        listener.showActionButtons(actions);

        contentView.setTitle(R.string.enrollment_activation_title);
        // A null email is concatenated as the text "null".
        contentView.setDescription(getString(R.string.enrollment_activation_description_1st_part) + "\n"
                + "\n" + email + "\n"
                + "\n" + getString(R.string.enrollment_activation_description_2nd_part));
        // init masked code input
        String mask = "[____] [____] [____] [____]";
        // The mask has four groups of four positions, 16 in all, which is the length the validator
        // requires. The same watcher also listens for focus changes, and the callback is given
        // this fragment.
        MaskedTextChangedListener maskedTextWatcher = new MaskedTextChangedListener(mask, true, activationCodeView,
                null, new ActivationCodeCallback(this));

        activationCodeView.addTextChangedListener(maskedTextWatcher);
        activationCodeView.setOnFocusChangeListener(maskedTextWatcher);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references, so the fragment holds no views between onDestroyView and a
        // new onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The click handlers and onResume check listener for null because it is cleared here.
        listener = null;
    }

    @OnClick(R.id.btn_activation_code_next)
    public void onNextPressed(View view) {
        // Invalid codes stop here, because isValidActivationCode has already posted the alert.
        if (isValidActivationCode(activationCode)) {
            if (listener != null) {
                listener.onActivationCodeReady(activationCode);
            }
        }
    }

    @OnClick(R.id.btn_activation_code_resend)
    public void onResendPressed(View v) {
        if (listener != null) {
            listener.onResendRequested();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String activationCodeFromPreviousSession;
        if (enrollmentState.getEnrollmentContext() == null) {

        } else {
            // A code saved in the enrollment context is shown and forwarded without going through
            // isValidActivationCode. This repeats on every resume while the context holds the
            // code.
            activationCodeFromPreviousSession = enrollmentState.getEnrollmentContext().getActivationCode();
            if (activationCodeFromPreviousSession != null) {
                activationCodeView.setText(activationCodeFromPreviousSession);
                if (listener != null) {
                    listener.onActivationCodeReady(activationCodeFromPreviousSession);
                }
            }
        }
    }

    /**
     * Stores both values under the Bundle keys so that onCreate restores them, including after the
     * system recreates the fragment.
     */
    public static ActivationCodeFragment newInstance(String activationCode, String email) {
        ActivationCodeFragment fragment = new ActivationCodeFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ACTIVATION_CODE, activationCode);
        args.putString(PARAM_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity; onAttach rejects any context that does not implement it.
     */
    public interface ActivationCodeListener {
        void onActivationCodeReady(String activationCode);

        void showActionButtons(List<View> views);

        void onResendRequested();
    }
}
