package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.utils.security.SecureString;

import app.enrollment.ui.PasscodeSetupRunnable;
import app.enrollment.ui.RecoveryStateFragment;

/**
 * Keypad for a new passcode of six digits, entered once and then a second time as confirmation.
 * A full entry is handed to the host, which decides whether to ask for the confirmation or to
 * clear the input. It registers under the PasscodeSetup recovery state.
 */
public class SetupPasscodeFragment extends RecoveryStateFragment {

    public static final int PASSCODE_LENGTH = 6;

    @BindView(R.id.text_passcode_header)
    public TextView headerView;
    @BindView(R.id.text_passcode)
    public TextView passcodeView;

    public PasscodeCallback passcodeCallback;
    public Unbinder unbinder;
    public SecureString passcode = new SecureString();
    /**
     * True while the second entry, the confirmation, is typed.
     */
    public boolean passcodeConfirmation;

    public SetupPasscodeFragment() {
        super(RecoveryStates.PasscodeSetup);
    }

    public static SetupPasscodeFragment newInstance() {
        return new SetupPasscodeFragment();
    }

    public static PasscodeCallback getPasscodeCallback(SetupPasscodeFragment fragment) {
        return fragment.passcodeCallback;
    }

    public static SecureString getPasscode(SetupPasscodeFragment fragment) {
        return fragment.passcode;
    }

    public static boolean getPasscodeConfirmation(SetupPasscodeFragment fragment) {
        return fragment.passcodeConfirmation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement PasscodeCallback. Attaching to any other context
        // throws.
        if (context instanceof PasscodeCallback) {
            passcodeCallback = (PasscodeCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_passcode, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (passcodeConfirmation) {
            headerView.setText(R.string.enrollment_setup_passcode_header_confirm_passcode);
        }
        showProgress();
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
        passcodeCallback = null;
        passcode.wipe();
    }

    @OnClick({R.id.passcode_digit_0, R.id.passcode_digit_1, R.id.passcode_digit_2, R.id.passcode_digit_3,
            R.id.passcode_digit_4, R.id.passcode_digit_5, R.id.passcode_digit_6, R.id.passcode_digit_7,
            R.id.passcode_digit_8, R.id.passcode_digit_9})
    public void onDigitClicked(Button button) {
        if (passcode.length() >= PASSCODE_LENGTH) {
            return;
        }
        // The digit is the button's label.
        passcode.append((byte) button.getText().charAt(0));
        showProgress();

        // A full entry is handed over after the display has shown the last digit.
        if (passcode.length() == PASSCODE_LENGTH && passcodeCallback != null) {
            button.post(new PasscodeSetupRunnable(this, this));
        }
    }

    @OnClick(R.id.passcode_digit_del)
    public void onDelClicked(Button button) {
        passcode.removeLast();
        showProgress();
    }

    /**
     * Wipes the typed digits. The step (first entry or confirmation) stays as it is.
     */
    public void clearInput() {
        passcode.wipe();
        showProgress();
    }

    /**
     * Switches to the confirmation step with an empty input.
     */
    public void showConfirmation() {
        passcodeConfirmation = true;
        if (headerView != null) {
            headerView.setText(R.string.enrollment_setup_passcode_header_confirm_passcode);
        }
        clearInput();
    }

    /**
     * Shows one mark per typed digit.
     */
    public final void showProgress() {
        if (passcodeView == null) {
            return;
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < passcode.length(); i++) {
            marks.append('\u2022');
        }
        passcodeView.setText(marks.toString());
    }

    public interface PasscodeCallback {
        void onPasscodeSubmitted(SetupPasscodeFragment fragment, SecureString passcode, boolean confirmation);
    }
}
