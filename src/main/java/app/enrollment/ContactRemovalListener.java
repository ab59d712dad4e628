/*
 * Handles the server reply to removing a single contact. An OK code removes the contact from
 * ContactManager's collection, reports the result to the optional callback and posts a
 * ContactDeletedEvent. Any other code, or a failed call, only reports the result code to the
 * callback.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.RemoveContactFromContactListResponse;

import org.greenrobot.eventbus.EventBus;

import app.event.ContactDeletedEvent;
import app.model.SipContact;

public class ContactRemovalListener implements ABSEventListener<RemoveContactFromContactListResponse> {
    public final ContactManager contactManager;
    public final SipContact contact;
    public final ContactManager.ContactCallback callback;

    public ContactRemovalListener(ContactManager contactManager, SipContact contact, ContactManager.ContactCallback callback){
        this.contactManager = contactManager;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RemoveContactFromContactListResponse response) {
        // A non-OK code leaves the contact in place and is reported as a failure.
        if (response.rc() != ABSResultCodes.OK.getRc()) {
            onFailed(response.rc());
            return;
        }
        // remove uses equals on SipContact. If the contact is not in the collection, nothing
        // changes, but the callback and the event below still fire.
        ContactManager.getContacts(ContactRemovalListener.this.contactManager).remove(ContactRemovalListener.this.contact);
        if(callback != null){
            // On this path the code passed to the callback is always OK.
            callback.onContactRemoved(ContactRemovalListener.this.contact, ABSResultCodes.fromValue(response.rc()));
        }

        // The event is posted whether or not a callback was supplied.
        EventBus.getDefault().post(new ContactDeletedEvent(contact));
    }

    @Override
    public void onFailed(int rc) {
        if(callback != null){
            callback.onContactRemoved(ContactRemovalListener.this.contact, ABSResultCodes.fromValue(rc));
        }
    }
}
