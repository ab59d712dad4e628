/*
 * Validates the edited display name and comment when the user confirms the save dialog, and saves
 * both only if no recognised field fails. Fields are told apart by comparing their hint with
 * string resources. Each failing field gets an error message, and each passing or unrecognised
 * input field has its error cleared. Starting values come from the fragment's view model, so if a
 * field is absent its current value is saved unchanged.
 */
package app.contact.ui;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.utils.Validator;

import app.model2.InputFieldViewModel;
import app.model2.ItemViewModel;

/**
 * This listener class validates updated contact fields upon saving.
 */
public class ContactFieldValidationListener implements AlertDialogHandler.DialogListener {

    private final ContactDetailFragment fragment;

    public ContactFieldValidationListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {

        // Example: a valid display name with an invalid comment marks only the comment field,
        // leaves validated false, and nothing is saved.
        boolean validated = true;

        String displayName = ContactDetailFragment.getViewModel(fragment).getDisplayName();
        String comment = ContactDetailFragment.getViewModel(fragment).getComment();

        for (ItemViewModel entry : ContactDetailFragment.getInputFields(fragment)) {
            // Rows that are not input fields are skipped and cannot block saving.
            if (!(entry instanceof InputFieldViewModel)) {
                continue;
            }
            final InputFieldViewModel item = (InputFieldViewModel) entry;
            final String hint = item.getHint();
            final String text = item.getText();

            boolean valid = true;

            if (hint.equals(fragment.getString(R.string.android_contact_display_name))) {
                valid = Validator.isValid(Validator.DataType.DISPLAY_NAME, text);
                if (valid) {
                    displayName = text;
                }
            } else if (hint.equals(fragment.getString(R.string.contact_comment))) {
                valid = Validator.isValid(Validator.DataType.COMMENT, text);
                if (valid) {
                    comment = text;
                }
            }

            if (!valid) {
                item.setError(fragment.getString(R.string.global_alert_title_input_error));
                validated = false;
            } else {
                item.setError(null);
            }
        }

        if (validated) {
            ContactDetailFragment.saveContact(fragment, displayName, comment);
        }
    }

    @Override
    public void onNegative() {
    }
}
