/*
 * Handles the result of a display-name update on the contact detail screen. On success it copies
 * the contact's display name and comment into the fragment's view model. Otherwise it shows a
 * network error box with the numeric result code. In both cases the view is refreshed afterwards.
 */
package app.contact.ui;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.utils.MessageBox;

import app.dialogs.AbstractResultCallback;
import app.model.SipContact;

/**
 * This callback class processes the result of handling updated contact.
 */
public class ContactDetailResultCallback extends AbstractResultCallback {

    private final ContactDetailFragment fragment;

    public ContactDetailResultCallback(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisplayNameUpdated(SipContact contact, ABSResultCodes resultCode) {

        super.onDisplayNameUpdated(contact, resultCode);

        if (resultCode == ABSResultCodes.OK) {

            ContactDetailFragment.getViewModel(fragment).setDisplayName(contact.getDisplayName());
            ContactDetailFragment.getViewModel(fragment).setComment(contact.getComment());
        } else {

            // The dismiss listener passed here does nothing when the box closes, so the user can
            // only read the code and close the box.
            MessageBox.showErrorCode(
                    fragment.getContext(),
                    fragment.getString(R.string.global_alert_network_error),
                    resultCode.getRc(),
                    new NetworkErrorDismissListener(this));
        }

        ContactDetailFragment.refreshView(fragment);
    }
}
