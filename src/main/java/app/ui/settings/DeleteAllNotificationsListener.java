/*
 * Handles the confirm dialog for deleting all notifications. A positive answer walks a copy of the
 * fragment's view items, declines each unanswered invitation, then deletes each notification from
 * the store. A negative answer does nothing.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.model2.NotificationViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeleteAllNotificationsListener implements AlertDialogHandler.DialogListener {

    public final NotificationsFragment owner;

    public DeleteAllNotificationsListener(NotificationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        List<NotificationViewModel> viewItems = new ArrayList<>();
        // The loop runs over a copy, so changes to the fragment's list during deletion cannot
        // break the iteration.
        viewItems.addAll(NotificationsFragment.getItems(owner));

        for (NotificationViewModel item : viewItems) {
            // A null accepted flag marks an invitation with no answer yet, so it is declined
            // before its notification is deleted.
            if ((item.getNotification().getType() == NotificationTypes.INVITATION_ARRIVED) && (item.getNotification().getAccepted() == null)) {
                owner.onInvitationDeclined(item.getNotification().getId());
            }

            owner.notificationStore.deleteNotification(item.getNotification());
        }
    }

    @Override
    public void onNegative() { }
}
