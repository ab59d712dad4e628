/*
 * Dialog listener for the contact list. When the user confirms, it passes its stored contact to
 * the presenter's openContact with a null second argument; declining does nothing.
 */
package app.contact.ui;

import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.model.SipContact;

/**
 * This listener class processes Remove action upon ContactListFragment.
 */
public class ContactRemoveDialogListener implements AlertDialogHandler.DialogListener {

    private final ContactListFragment fragment;
    private final SipContact contact;

    public ContactRemoveDialogListener(final ContactListFragment fragment, final SipContact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onPositive() {

        ContactListFragment.getPresenter(fragment).openContact(contact, null);
    }

    @Override
    public void onNegative() {
    }
}
