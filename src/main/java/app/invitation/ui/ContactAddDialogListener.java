/*
 * Handles the add-contact confirmation dialog. A positive answer sends the invitation and routes
 * its result through ContactInviteResultCallback.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.model.SipContact;

public class ContactAddDialogListener implements AlertDialogHandler.DialogListener {
    public final ContactSearchFragment fragment;
    public final SipContact contact;

    public ContactAddDialogListener(ContactSearchFragment fragment, SipContact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onPositive() {
        fragment.contactService.inviteContact(contact, new ContactInviteResultCallback(this));
    }

    /**
     * Cancelling the dialog sends nothing and keeps the search screen as it is.
     */
    @Override
    public void onNegative() {

    }
}
