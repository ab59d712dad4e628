/*
 * Reports a contact-invitation rejection to the optional ContactCallback through onContactRemoved.
 * It passes the rejected invitation with either the reply's code or the failure code.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.invitation.bean.RejectInvitationResponse;

import app.model.SipContact;

/**
 * ABS callback for rejection of contact invitation.
 */
public class RejectInvitationCallback implements ABSEventListener<RejectInvitationResponse> {

    public final ContactManager owner;
    public final ContactManager.ContactCallback callback;
    /**
     * Invitations are held as SipContact, matching how InitializeClientCallback merges them into
     * the contact list.
     */
    public final SipContact invitation;

    public RejectInvitationCallback(ContactManager owner, ContactManager.ContactCallback callback, SipContact invitation) {
        this.owner = owner;
        this.callback = callback;
        this.invitation = invitation;
    }

    @Override
    public void onSuccess(RejectInvitationResponse response) {
        if (callback != null) {
            callback.onContactRemoved(invitation, ABSResultCodes.fromValue(response.rc()));
        }
    }

    @Override
    public void onFailed(int i) {
        // Success and failure differ only in the code, which ABSResultCodes.fromValue maps from
        // the raw int.
        if (callback != null) {
            callback.onContactRemoved(invitation, ABSResultCodes.fromValue(i));
        }
    }
}
