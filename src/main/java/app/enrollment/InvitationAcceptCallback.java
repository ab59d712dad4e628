/*
 * Completes acceptance of a contact invitation. On success the manager's stored copy of the
 * contact is marked known and written back into its list. On success or failure the optional
 * callback receives the mapped result code through onContactAccepted.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.invitation.bean.AcceptInvitationResponse;

import app.model.SipContact;

public class InvitationAcceptCallback implements ABSEventListener<AcceptInvitationResponse> {

    public final SipContact contact;
    public final ContactManager.ContactCallback listener;
    public final ContactManager contactManager;

    public InvitationAcceptCallback(ContactManager contactManager, SipContact contact, ContactManager.ContactCallback listener) {
        this.contactManager = contactManager;
        this.contact = contact;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AcceptInvitationResponse response) {
        // The lookup by customer id puts the known flag on the manager's stored object, while the
        // callback still receives the request object.
        SipContact storedContact = contactManager.findContactById(this.contact.getCustomerId());
        storedContact.setKnown(true);
        ContactManager.getContacts(contactManager).set(ContactManager.getContacts(contactManager).indexOf(storedContact), storedContact);

        if (this.listener != null) {
            this.listener.onContactAccepted(this.contact, ABSResultCodes.fromValue(response.rc()));
        }
    }

    @Override
    public void onFailed(int rc) {
        if (this.listener != null) {
            this.listener.onContactAccepted(this.contact, ABSResultCodes.fromValue(rc));
        }
    }

}
