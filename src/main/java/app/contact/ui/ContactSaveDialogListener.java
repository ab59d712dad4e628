/*
 * Dialog listener for the contact detail screen. When the user confirms, it asks the presenter to
 * delete the stored contact and report back through the given modification listener; declining
 * does nothing.
 */
package app.contact.ui;

import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.interfaces.ContactModificationListener;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.model.SipContact;

public class ContactSaveDialogListener implements AlertDialogHandler.DialogListener {

    private final ContactDetailFragment fragment;
    private final SipContact contact;
    private final ContactModificationListener listener;

    public ContactSaveDialogListener(final ContactDetailFragment fragment, final SipContact contact, final ContactModificationListener listener) {
        this.fragment = fragment;
        this.contact = contact;
        this.listener = listener;
    }

    @Override
    public void onPositive() {
        ContactDetailFragment.getPresenter(fragment).deleteContact(contact, listener);
    }

    @Override
    public void onNegative() {
    }
}
