/*
 * Completes a display-name change for one contact. On success it copies the new name onto the
 * manager's stored contact, writes that contact back into the list and removes its id from the
 * by-id map. On success or failure it reports the mapped result code to the optional callback.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameResponse;

import app.model.SipContact;

public class DisplayNameCallback implements ABSEventListener<ModifyContactDisplayNameResponse> {

    public final ContactManager.ContactCallback listener;
    public final SipContact contact;
    public final ContactManager contactManager;

    public DisplayNameCallback(ContactManager contactManager, SipContact contact, ContactManager.ContactCallback listener) {
        this.contactManager = contactManager;
        this.contact = contact;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ModifyContactDisplayNameResponse response) {
        // The lookup by customer id puts the new name on the manager's stored object, while the
        // callback still receives the request object.
        SipContact contact = contactManager.findContactById(this.contact.getCustomerId());
        contact.setDisplayName(this.contact.getDisplayName());
        ContactManager.getContacts(contactManager).set(ContactManager.getContacts(contactManager).indexOf(contact), contact);
        // Removing the id from this map means later lookups by this id no longer find the entry
        // there.
        ContactManager.getContactsById(contactManager).remove(contact.getCustomerId());
        if (this.listener != null) {
            this.listener.onContactUpdated(this.contact, ABSResultCodes.fromValue(response.rc()));
        }
    }

    @Override
    public void onFailed(int rc) {
        if (this.listener != null) {
            this.listener.onContactUpdated(this.contact, ABSResultCodes.fromValue(rc));
        }
    }

}
