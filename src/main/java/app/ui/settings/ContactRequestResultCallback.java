/*
 * Handles the result of accepting a contact request from the notifications screen. On an OK result
 * it marks the stored notification for contactId as accepted; on any other result it shows a
 * network error box with the numeric result code.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.utils.MessageBox;

import app.dialogs.AbstractResultCallback;
import app.model.SipContact;

public class ContactRequestResultCallback extends AbstractResultCallback {

    public final NotificationsFragment fragment;
    public final Integer contactId;

    public ContactRequestResultCallback(NotificationsFragment fragment, Integer contactId) {
        this.fragment = fragment;
        this.contactId = contactId;
    }

    @Override
    public void onContactAccepted(SipContact result, ABSResultCodes resultCode) {
        super.onContactAccepted(result, resultCode);

        // Only OK counts as success. Every other code shows the error box, and the store is not
        // called.
        if (resultCode == ABSResultCodes.OK) {
            boolean updated = true;
            fragment.notificationStore.acceptNotification(contactId, updated);
        } else {
            MessageBox.showErrorCode(fragment.getActivity(), fragment.getString(R.string.global_alert_network_error), resultCode.getRc(), new MessageBoxCloseListener(this));
        }
    }
}
