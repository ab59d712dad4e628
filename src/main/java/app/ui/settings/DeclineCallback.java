/*
 * Result callback for rejecting a contact invitation from the notification list. It only defers to
 * the base class handling, and by then onContactDeclined has already removed the notification.
 */
package app.ui.settings;

import app.dialogs.AbstractResultCallback;
import app.model.SipContact;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;

public class DeclineCallback extends AbstractResultCallback {

    private final NotificationsFragment fragment;

    DeclineCallback(NotificationsFragment fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public void onContactRejected(SipContact contact, ABSResultCodes codes)
    {
        super.onContactRejected(contact, codes);
    }
}
