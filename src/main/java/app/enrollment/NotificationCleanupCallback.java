/*
 * On success, removes from NotificationManager2's list every notification whose contact has the
 * deleted contact's customer id, except those of type CONTACT_REMOVED, then tells the manager to
 * update its badge; errors are ignored.
 */
package app.enrollment;

import com.ralvetro.crypttalk.models.notification.Notification;
import com.ralvetro.crypttalk.enums.NotificationTypes;

import java.util.ArrayList;
import java.util.List;

import app.contract.ResultCallback;
import app.event.ContactDeletedEvent;

/**
 * Clears notifications for a contact
 */
public class NotificationCleanupCallback implements ResultCallback {

    public final ContactDeletedEvent event;
    public final NotificationManager2 presenter;

    public NotificationCleanupCallback(NotificationManager2 presenter, ContactDeletedEvent event) {

        this.event = event;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {

        // Without a contact, nothing is removed and the badge is left as it is.
        if (event.getContact() == null) return;

        // Looping over a copy lets entries be removed from the manager's own list inside the loop
        // without disturbing the iteration.
        List<Notification> notifications = new ArrayList<>(
            NotificationManager2.notificationsOf(presenter));

        for (Notification notification : notifications) {

            if (notification.getContact().getCustomerId().equals(
                event.getContact().getCustomerId())) {

                // CONTACT_REMOVED notifications stay even when they belong to the deleted contact.
                if (notification.getType() != NotificationTypes.CONTACT_REMOVED) {
                    NotificationManager2.notificationsOf(presenter).remove(notification);
                }
            }
        }

        presenter.updateBadge();
    }

    @Override
    public void onError(Exception cause) { }

}
