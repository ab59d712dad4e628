/*
 * Completes a contact-details request for ContactManager: each non-null callback queued under the
 * contact's customer id is told the outcome, then that queue entry is dropped. On success it
 * builds a DetailedContact from the SipContact plus the organisation name and certificate from the
 * response, and caches it in the owner's contacts-by-id map.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsResponse;

import java.util.List;

import app.model.DetailedContact;
import app.model.SipContact;

public class ContactDetailsCallback implements ABSEventListener<ViewContactDetailsResponse> {
    public final ContactManager owner;
    public final SipContact contactWrapper;
    public final Contact contact;

    public ContactDetailsCallback(ContactManager owner,
                                  SipContact contactWrapper,
                                  Contact contact) {
        this.owner = owner;
        this.contactWrapper = contactWrapper;
        this.contact = contact;
    }

    @Override
    public void onSuccess(ViewContactDetailsResponse response) {
        DetailedContact detailedContact = new DetailedContact(contactWrapper);
        detailedContact.setOrgName(response.orgName());
        detailedContact.setCertificate(response.certificate());
        // Pending callbacks are keyed by the customer id as a string; several requests for one
        // contact share one list, so a single reply answers all of them.
        List<ContactManager.ContactCallback> callbacks = ContactManager.getPendingCallbacks(owner).get(contact.customerId().toString());
        for (ContactManager.ContactCallback contactCallback : callbacks) {
            if (contactCallback != null) {
                contactCallback.onContactDetails(detailedContact, ABSResultCodes.fromValue(response.rc()));
            }
        }
        // The cache is keyed by the wrapper's customer id, not the string form used for the
        // pending map.
        ContactManager.getContactsById(owner)
                .put(contactWrapper.getCustomerId(), detailedContact);
        ContactManager.getPendingCallbacks(owner).remove(response.customerId().toString());
    }

    @Override
    public void onFailed(int i) {
        List<ContactManager.ContactCallback> callbacks = ContactManager.getPendingCallbacks(owner).get(contact.customerId().toString());
        for (ContactManager.ContactCallback contactCallback : callbacks) {
            if (contactCallback != null) {
                // On failure each callback receives a null contact together with the code mapped
                // by ABSResultCodes.fromValue.
                contactCallback.onContactDetails(
                        (DetailedContact) null, ABSResultCodes.fromValue(i));
            }
        }
        ContactManager.getPendingCallbacks(owner).remove(contact.customerId().toString());
    }
}
