/*
 * Assigns the two injected fields of NotificationsFragment directly; because they are
 * package-private, code in this package can set them without reflection.
 */
package app.ui.settings;

import app.enrollment.ContactManager;
import app.enrollment.NotificationManager2;

public final class NotificationsFragmentInjector {
    public static void injectNotificationStore(NotificationsFragment fragment, NotificationManager2 object) {
        fragment.notificationStore = object;
    }

    public static void injectContactManager(NotificationsFragment fragment, ContactManager object) {
        fragment.contactManager = object;
    }
}
