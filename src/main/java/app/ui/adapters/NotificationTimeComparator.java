/*
 * Orders notifications by their timestamp, newest first.
 */
package app.ui.adapters;

import app.model2.NotificationViewModel;

import java.util.Comparator;

public final class NotificationTimeComparator implements Comparator<NotificationViewModel> {

    @Override
    public int compare(NotificationViewModel aModel1, NotificationViewModel aModel2) {

        // Negating reverses the order: for timestamps 100 and 200 compareTo is negative, so 200
        // sorts first.
        return aModel1.getNotification().getTimestamp().compareTo(
                aModel2.getNotification().getTimestamp()) * -1;
    }
}
