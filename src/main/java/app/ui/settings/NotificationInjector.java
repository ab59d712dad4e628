/*
 * Assigns MyDetailsFragment's two injected fields, the profile store and the profile updater,
 * directly on a given instance.
 */
package app.ui.settings;

import app.contract.ProfileUpdater;
import app.enrollment.ProfileStore;

public final class NotificationInjector {

    public static void injectProfileManager(MyDetailsFragment instance, ProfileStore profileManager) {
        instance.profileManager = profileManager;
    }

    public static void injectContactService(MyDetailsFragment instance, ProfileUpdater contactService) {
        instance.contactService = contactService;
    }
}
