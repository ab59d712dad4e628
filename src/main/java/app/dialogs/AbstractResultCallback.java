/*
 * Gives every ContactManager.ContactCallback method an empty body, so a subclass overrides only
 * the results it needs and every other callback is ignored without notice.
 */
package app.dialogs;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;

import app.enrollment.ContactManager;

import java.math.BigInteger;
import java.util.List;

import app.model.DetailedContact;
import app.model.SipContact;

public abstract class AbstractResultCallback implements ContactManager.ContactCallback {
    /**
     * A subclass that does not override this drops failure codes silently, because nothing here
     * logs or rethrows them.
     */
    @Override
    public void onFailure(ABSResultCodes code) {}

    @Override
    public void onContactSuccess(SipContact contact, ABSResultCodes code) {}

    @Override
    public void onContactDetails(DetailedContact contact, ABSResultCodes code) {}

    @Override
    public void onInvitationId(BigInteger invitationId, ABSResultCodes code) {}

    @Override
    public void onContactsLoaded(List<SipContact> contacts, ABSResultCodes code) {}

    @Override
    public void onContactInvited(SipContact contact, ABSResultCodes code) {}

    @Override
    public void onDisplayNameUpdated(SipContact contact, ABSResultCodes code) {}

    @Override
    public void onContactRemoved(SipContact contact, ABSResultCodes code) {}

    @Override
    public void onContactAccepted(SipContact contact, ABSResultCodes code) {}

    @Override
    public void onContactRejected(SipContact contact, ABSResultCodes code) {}

    @Override
    public void onContactUpdated(SipContact contact, ABSResultCodes code) {}
}
