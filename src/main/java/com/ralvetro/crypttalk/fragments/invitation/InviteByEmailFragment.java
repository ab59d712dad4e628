/*
 * Sends an email invitation to a contact, in a language picked from a spinner. onCreateView binds
 * the views, fills the spinner with display names and preselects the entry matching the user's
 * profile language. Spinner selections keep selectedLanguage in step. The invite button trims and
 * validates the email address: a valid address goes to ContactManager.inviteContactByEmail with an
 * InviteByEmailResultCallback, while an invalid one shows an error on the input layout. Views are
 * released in onDestroyView.
 */
package com.ralvetro.crypttalk.fragments.invitation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.utils.Validator;
import com.google.android.material.textfield.TextInputLayout;

import app.dialogs.AppUtils;
import app.enrollment.ContactManager;
import app.enrollment.ProfileStore;
import app.invitation.ui.InviteByEmailResultCallback;
import app.invitation.ui.InvitationBaseFragment;
import app.model.MainNavigationProperties;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link InviteByEmailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InviteByEmailFragment extends InvitationBaseFragment implements AdapterView.OnItemSelectedListener {

    public interface OnFragmentInteractionListener {}

    public Unbinder unbinder;
    /**
     * Host activity, cast in onAttach; a host without the interface fails there with a
     * RuntimeException.
     */
    public OnFragmentInteractionListener listener;

    @Inject
    public ContactManager invitationManager;
    @Inject public ProfileStore settingsManager;

    @BindView(R.id.email_address_layout) public TextInputLayout emailAddressLayout;
    @BindView(R.id.main_view) public ConstraintLayout mainView;
    @BindView(R.id.email_address) public EditText emailAddress;
    @BindView(R.id.language_spinner) public Spinner languageSpinner;

    /**
     * Language values from language_value_array, matched by index to the display names in
     * language_array that the spinner shows.
     */
    public List<String> languages;
    /**
     * Value sent with the invitation; it starts at the first entry, then moves to the profile
     * language and follows spinner selections.
     */
    public String selectedLanguage;

    public InviteByEmailFragment() {
        // Required empty public constructor
    }

    public static InviteByEmailFragment newInstance() {
        return new InviteByEmailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.btn_invite)
    public void onConnectPressed(View v) {
        // Trimming keeps surrounding spaces from failing validation or reaching the invitation.
        String invitationEmail = emailAddress.getText().toString().trim();

        if (Validator.isValid(Validator.DataType.EMAIL_ADDRESS, invitationEmail)) {
            // A valid address clears the error by passing a null message before the invitation is
            // sent; an invalid one shows the error text and sends nothing.
            AppUtils.setInputError(emailAddressLayout, mainView, null, true);
            invitationManager.inviteContactByEmail(invitationEmail, selectedLanguage, new InviteByEmailResultCallback(this));
        } else {
            AppUtils.setInputError(emailAddressLayout, mainView, getString(R.string.global_alert_title_input_error), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite_by_email, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Language spinner (indicate user's preferred language
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(getActivity(), R.array.language_array,
                        R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dialog);
        languageSpinner.setAdapter(adapter);

        // Set the selected language according to user profile
        languages = Arrays.asList(getResources().getStringArray(R.array.language_value_array));
        // Default when the profile language is null or matches no value.
        selectedLanguage = languages.get(0);
        String preferredLang = settingsManager.getProfile().language();

        // Example: values [x, y, z] and preference y select spinner index 1 and set
        // selectedLanguage to y; a null preference matches nothing, so the default stays.
        for (int index = 0; index < languages.size(); index++) {
            if (languages.get(index).equals(preferredLang)) {
                languageSpinner.setSelection(index);
                selectedLanguage = languages.get(index);
                break;
            }
        }

        // Registered after the initial selection is set; it only maps positions to values, so a
        // callback for that selection yields the same value.
        languageSpinner.setOnItemSelectedListener(this);


        MainNavigationProperties props = MainNavigationProperties.builder()
                .needHomeBtn(true).needOptions(true).titleResId(R.string.contacts_invite_by_email).build();
        setActionBarConfig(props);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and the invite button listener each time the view is destroyed.
        super.onDestroyView();
        // Unbinding happens in onDestroyView, which also clears the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the value list, which relies on both arrays having the same order
        // and length.
        selectedLanguage = languages.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
