/*
 * Relays the result of an invitation-id request. On success the id becomes the current customer id
 * of contactManager and goes to the optional callback with the reply's code. On failure the
 * callback receives an id of zero and the failure code.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetInvitationIdResponse;

import java.math.BigInteger;

/**
 * Callback for getting invitation id.
 */
public class InvitationIdCallback implements ABSEventListener<GetInvitationIdResponse> {

    public final ContactManager owner;
    /**
     * Separate from owner; only this manager is given the new id.
     */
    public final ContactManager contactManager;
    public final ContactManager.ContactCallback callback;

    public InvitationIdCallback(ContactManager owner, ContactManager contactManager, ContactManager.ContactCallback callback) {
        this.owner = owner;
        this.contactManager = contactManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GetInvitationIdResponse getInvitationIdResponse) {
        BigInteger invitationId =
                getInvitationIdResponse.invitationId();
        ContactManager.setCurrentCustomerId(contactManager, invitationId);
        if (callback != null)
            callback.onInvitationId(invitationId,
                    ABSResultCodes.fromValue(getInvitationIdResponse.rc()));
    }

    @Override
    public void onFailed(int i) {
        // The zero id is a placeholder, so the code, not the id, tells success from failure.
        if (callback != null)
            callback.onInvitationId(new BigInteger("0"),
                    ABSResultCodes.fromValue(i));
    }
}
