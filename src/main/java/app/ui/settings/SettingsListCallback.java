/*
 * Watches the observable notifications list and passes changes to the settings row whose code is
 * the NOTIFICATIONS ordinal, through SettingsListFragment.notifyItemState. Insertions make the row
 * active and tinted, removals recompute both flags from the remaining list, and other kinds of
 * change are ignored.
 */
package app.ui.settings;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.enums.SettingsMenuOrder;
import com.ralvetro.crypttalk.models.notification.Notification;

/** Updates the notifications entry of the settings list when notifications change. */
public class SettingsListCallback extends ObservableList.OnListChangedCallback<ObservableList<Notification>> {

    public final SettingsListFragment listFragment;

    public SettingsListCallback(SettingsListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onChanged(ObservableList<Notification> notifications) {}

    @Override
    public void onItemRangeChanged(ObservableList<Notification> notifications,
                                   int positionStart, int itemCount) {}

    @Override
    public void onItemRangeInserted(ObservableList<Notification> notifications,
                                    int positionStart, int itemCount) {
        // Any insertion lights the row without checking read state, so adding an already-read
        // notification still tints it.
        SettingsListFragment.notifyItemState(listFragment, SettingsMenuOrder.NOTIFICATIONS.ordinal(), true, true);
    }

    @Override
    public void onItemRangeMoved(ObservableList<Notification> notifications,
                                 int fromPosition, int toPosition, int itemCount) {}

    @Override
    public void onItemRangeRemoved(ObservableList<Notification> notifications,
                                   int positionStart, int itemCount) {
        // After a removal the row stays active while any notification remains, and stays tinted
        // only while at least one is unread; for example, removing the only unread one of three
        // leaves it active but untinted.
        boolean hasItems = !notifications.isEmpty();
        boolean hasUnread = false;
        for (Notification notification : notifications) {
            if (!notification.isRead()) {
                hasUnread = true;
                break;
            }
        }
        SettingsListFragment.notifyItemState(listFragment, SettingsMenuOrder.NOTIFICATIONS.ordinal(), hasItems, hasUnread);
    }
}
