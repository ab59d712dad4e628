/*
 * Handles the reply to starting an invitation for a SipContact. On success the contact is appended
 * to the owner's contact list. In both cases the optional callback receives the mapped result code
 * through onFailure.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationResponse;

import app.model.SipContact;

public class InvitationStartCallback implements ABSEventListener<StartInvitationResponse> {
    public final ContactManager owner;
    public final SipContact contactWrapper;
    public final ContactManager.ContactCallback callback;

    public InvitationStartCallback(ContactManager owner,
                                   SipContact contactWrapper,
                                   ContactManager.ContactCallback callback) {
        this.owner = owner;
        this.contactWrapper = contactWrapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StartInvitationResponse res) {
        // The contact is added before the callback runs, so the list already includes it when the
        // callback is invoked.
        ContactManager.getContacts(owner).add(contactWrapper);
        if (callback != null) {
            callback.onFailure(ABSResultCodes.fromValue(res.rc()));
        }
    }

    @Override
    public void onFailed(int rc) {
        if (callback != null) {
            callback.onFailure(ABSResultCodes.fromValue(rc));
        }
    }
}
