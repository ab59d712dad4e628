/*
 * Runnable that clears the subscription store of the subscriptions fragment passed at
 * construction, on whichever thread runs it.
 */
package app.ui.settings;

public class SettingsRefreshTask implements Runnable {

    public final SubscriptionsFragment settingsFragment;

    public SettingsRefreshTask(SubscriptionsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void run() {
        settingsFragment.subscriptionStore.clear();
    }
}
