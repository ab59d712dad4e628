/*
 * Runnable whose run method clears the subscription store of the subscriptions fragment passed at
 * construction.
 */
package app.ui.settings;

public class SettingsReloadTask implements Runnable {

    public final SubscriptionsFragment settingsFragment;

    public SettingsReloadTask(SubscriptionsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void run() {
        settingsFragment.subscriptionStore.clear();
    }
}
