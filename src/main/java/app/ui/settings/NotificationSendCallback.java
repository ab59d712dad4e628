/*
 * Handles the result of removing a contact tied to a notification. On OK, the notification is
 * deleted from the host fragment's store. On any other result, a network-error box with the result
 * code is shown on the fragment's activity.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.models.notification.Notification;
import com.ralvetro.crypttalk.utils.MessageBox;

import app.dialogs.AbstractResultCallback;
import app.model.SipContact;

public class NotificationSendCallback extends AbstractResultCallback {
    public final NotificationsFragment host;
    public final Notification notification;

    public NotificationSendCallback(NotificationsFragment host, Notification notification) {
        this.host = host;
        this.notification = notification;
    }

    @Override
    public void onContactRemoved(SipContact contact, ABSResultCodes result) {
        // Runs the base handling first, so it happens whether or not the removal succeeded.
        super.onContactRemoved(contact, result);
        if (result == ABSResultCodes.OK) {
            host.notificationStore.deleteNotification(notification);
        } else {
            // Shows the numeric code from getRc to the user. The notification stays in the store,
            // and closing the box does nothing further.
            MessageBox.showErrorCode(
                    host.getActivity(),
                    host.getString(R.string.global_alert_network_error),
                    result.getRc(),
                    new AlertCloseListener(this)
            );
        }
    }
}
