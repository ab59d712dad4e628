package app.ui.settings;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.notification.Notification;

import app.model2.CallNotificationItem;
import app.model2.ChatNotificationItem;
import app.model2.NotificationViewModel;

/**
 * Mirrors the notification list into the fragment's view items. Only inserts and removals are
 * handled. Changes and moves are ignored.
 */
public class NotificationListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<Notification>> {

    public final NotificationsFragment owner;

    public NotificationListChangeCallback(NotificationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableList<Notification> sender) {
    }

    @Override
    public void onItemRangeChanged(ObservableList<Notification> sender, int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeInserted(ObservableList<Notification> sender, int positionStart, int itemCount) {
        NotificationViewModel item;
        // Each inserted notification is converted. Its item is placed at the matching index.
        for (int i = 0; i < itemCount; i++) {
            Notification notification = sender.get(positionStart + i);

            // Decide which viewmodel class to use depending on the notification data
            if ((notification.getType() == NotificationTypes.CONTACT_MODIFIED) || (notification.getType() == NotificationTypes.INVITATION_ARRIVED)) {
                if (notification.getAccepted() == null) {
                    item = new ChatNotificationItem(notification);
                } else {
                    item = new CallNotificationItem(notification);
                }
            } else {
                item = new CallNotificationItem(notification);
            }

            NotificationsFragment.getItems(owner).add(positionStart + i, item);
        }
        NotificationsFragment.getAdapter(owner).updateNotifications(NotificationsFragment.getItems(owner));

        // Notification exists, so show clear button in app bar.
        NotificationsFragment.applyClearMenuState(owner, true);
    }

    @Override
    public void onItemRangeMoved(ObservableList<Notification> sender, int fromPosition, int toPosition, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(ObservableList<Notification> sender, int positionStart, int itemCount) {
        // One view item per removed notification is removed at positionStart, so view items must
        // stay index-aligned with the notification list.
        for (int i = 0; i < itemCount; i++) {
            NotificationsFragment.getItems(owner).remove(positionStart);
        }
        NotificationsFragment.getAdapter(owner).updateNotifications(NotificationsFragment.getItems(owner));

        // The clear button is hidden once the last item is gone.
        if (NotificationsFragment.getItems(owner).size() == 0) {
            // No more notifications, disable show clear button in app bar.
            NotificationsFragment.applyClearMenuState(owner, false);
        }
    }
}
