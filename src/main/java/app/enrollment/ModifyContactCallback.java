/*
 * Completes a ContactManager.modifyContactDetails request. On success it applies the new name and
 * comment to the stored contact, puts it back in the contact list, drops its cached details and
 * reports the server's code. On failure it reports the error code.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameResponse;

import app.enrollment.ContactManager.ContactCallback;
import app.model.SipContact;

public class ModifyContactCallback implements ABSEventListener<ModifyContactDisplayNameResponse>{

    public final SipContact contact;
    public final String newDisplayName;
    public final String newComment;
    public final ContactCallback callback;
    public final ContactManager manager;

    public ModifyContactCallback(ContactManager contactManager, SipContact contact, String newDisplayName, String newComment, ContactCallback callback) {
        this.manager = contactManager;
        this.contact = contact;
        this.newDisplayName = newDisplayName;
        this.newComment = newComment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ModifyContactDisplayNameResponse modifyResponse) {
        // Looks up the list's own entry by id, so the changes land on the object the list holds.
        SipContact contact = manager.findContactById(this.contact.getCustomerId());
        // A null value leaves that field as it was.
        if (newDisplayName != null) {
            contact.setDisplayName(newDisplayName);
        }
        if (newComment != null) {
            contact.setComment(newComment);
        }

        // Setting the entry back at its own index makes the observable list report the change.
        ContactManager.getContacts(manager).set(ContactManager.getContacts(manager).indexOf(contact), contact);
        ContactManager.getContactsById(manager).remove(contact.getCustomerId());

        if (callback != null) {
            callback.onDisplayNameUpdated(contact, ABSResultCodes.fromValue(modifyResponse.rc()));
        }
    }

    @Override
    public void onFailed(int errorCode) {
        if (callback != null) {
            callback.onDisplayNameUpdated(contact, ABSResultCodes.fromValue(errorCode));
        }
    }
}
