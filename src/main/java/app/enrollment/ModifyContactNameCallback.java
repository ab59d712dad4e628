/*
 * Passes the outcome of a display-name change back to the optional ContactCallback. The same
 * SipContact is given on success and failure, and only the code tells the two apart.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameResponse;

import app.model.SipContact;

/**
 * ABS callback for modification of contact display name.
 */
public class ModifyContactNameCallback implements ABSEventListener<ModifyContactDisplayNameResponse> {

    public final ContactManager owner;
    public final ContactManager.ContactCallback callback;
    public final SipContact contact;

    public ModifyContactNameCallback(ContactManager owner, ContactManager.ContactCallback callback, SipContact contact) {
        this.owner = owner;
        this.callback = callback;
        // This is the contact the request was made for; the callback receives it as stored, since
        // the response supplies only a code.
        this.contact = contact;
    }

    @Override
    public void onSuccess(ModifyContactDisplayNameResponse response) {
        if (callback != null) {
            callback.onDisplayNameUpdated(contact, ABSResultCodes.fromValue(response.rc()));
        }
    }

    @Override
    public void onFailed(int i) {
        if (callback != null) {
            callback.onDisplayNameUpdated(contact, ABSResultCodes.fromValue(i));
        }
    }
}
