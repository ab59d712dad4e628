/*
 * Completes a favorite-flag change for one contact. On success it finds the matching entry in the
 * manager's list, sets the flag and writes the entry back. On success or failure it passes the
 * mapped result code to the optional callback's onContactSuccess.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactFavoriteResponse;

import app.model.SipContact;

public class FavoriteContactCallback implements ABSEventListener<ModifyContactFavoriteResponse> {

    public final ContactManager contactManager;
    public final ContactManager.ContactCallback listener;
    public final SipContact contact;
    public final boolean favorite;

    public FavoriteContactCallback(ContactManager contactManager, SipContact contact, boolean favorite, ContactManager.ContactCallback listener) {
        this.contactManager = contactManager;
        this.contact = contact;
        this.favorite = favorite;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ModifyContactFavoriteResponse response) {
        // indexOf relies on SipContact.equals, so the request object only has to compare equal to
        // the stored entry; the flag is then set on the stored object, not on the request.
        SipContact contact = (SipContact) ContactManager.getContacts(contactManager).get(ContactManager.getContacts(contactManager).indexOf(this.contact));
        contact.setFavorite(this.favorite);
        ContactManager.getContacts(contactManager).set(ContactManager.getContacts(contactManager).indexOf(contact), contact);

        if (this.listener != null) {
            this.listener.onContactSuccess(this.contact, ABSResultCodes.fromValue(response.rc().intValue()));
        }
    }

    @Override
    public void onFailed(int responseCode) {
        // A failure reaches the callback through the same onContactSuccess method, told apart from
        // success only by its result code.
        if (listener != null) {
            listener.onContactSuccess(this.contact, ABSResultCodes.fromValue(responseCode));
        }
    }

}
