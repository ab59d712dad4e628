/*
 * Collects a first and last name and passes them to the host only when both pass their validators.
 * Optional names from the arguments are read in onCreate and prefilled in onCreateView, after the
 * binding has filled the view fields. Each field is checked on its own, and its layout shows or
 * clears an error through AppUtils.setInputError. RegistrationNameListener is attached in onAttach
 * and released in onDetach. The Unbinder releases the views in onDestroyView.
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
public class RegistrationNameFragment extends RecoveryStateFragment {

    public RegistrationNameListener listener;
    /**
     * These hold only the prefill values from the arguments. onNextPressed reads the text fields
     * into locals of the same names and does not update these fields.
     */
    public String firstName;
    public String lastName;
    public Unbinder unbinder;

    @BindView(R.id.main_view)
    public ConstraintLayout mainView;

    @BindView(R.id.layout_first_name)
    public TextInputLayout firstNameLayout;

    @BindView(R.id.layout_last_name)
    public TextInputLayout lastNameLayout;

    @BindView(R.id.edit_first_name)
    public EditText firstNameView;

    @BindView(R.id.edit_last_name)
    public EditText lastNameView;

    public RegistrationNameFragment() {
        // Required empty public constructor
        super(RecoveryStates.None);
    }

    public static RegistrationNameFragment newInstance(String firstName, String lastName) {
        RegistrationNameFragment fragment = new RegistrationNameFragment();
        Bundle args = new Bundle();
        // Each name is stored only when it is non-null, so a missing name leaves its field null
        // and its input blank.
        if ((firstName != null)) {
            args.putString("Firstname", firstName);
        }
        if ((lastName != null)) {
            args.putString("Lastname", lastName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without RegistrationNameListener makes attach throw immediately.
        if (context instanceof RegistrationNameListener) {
            listener = (RegistrationNameListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRegistrationNameFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each key is checked separately, so a bundle holding only a last name still prefills
            // that one.
            if (getArguments().containsKey("Firstname")) {
                firstName = getArguments().getString("Firstname");
            }
            if (getArguments().containsKey("Lastname")) {
                lastName = getArguments().getString("Lastname");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration_name, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Prefilling happens after binding, because the EditText fields are null until
        // ButterKnife.bind assigns them.
        if (firstName != null) {
            firstNameView.setText(firstName);
        }
        if (lastName != null) {
            lastNameView.setText(lastName);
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
        // Both names are trimmed, so "  Ann " is validated and submitted as "Ann".
        String firstName = firstNameView.getText()
                .toString()
                .trim();

        String lastName = lastNameView.getText()
                .toString()
                .trim();

        // There is no early return, so both fields get feedback from one tap. For example, a valid
        // first name and an empty last name clear the first error, show the last-name error and
        // leave matched false.
        boolean matched = true;
        if (Validator.isValid(Validator.DataType.FIRST_NAME, firstName)) {
            AppUtils.setInputError(firstNameLayout, mainView, null, true);
        } else {
            AppUtils.setInputError(firstNameLayout, mainView,
                    getString(R.string.global_alert_title_input_error), false);
            matched = false;
        }
        if (Validator.isValid(Validator.DataType.LAST_NAME, lastName)) {
            AppUtils.setInputError(lastNameLayout, mainView, null, true);
        } else {
            AppUtils.setInputError(lastNameLayout, mainView,
                    getString(R.string.global_alert_title_input_error), false);
            matched = false;
        }

        if (matched) {
            // Only the trimmed values are sent, and only when both validators passed.
            listener.onNameSubmitted(firstName, lastName);
        }
    }

    public interface RegistrationNameListener {
        void onNameSubmitted(String firstname, String lastname);
    }
}
