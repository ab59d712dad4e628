/*
 * Holds a subscriptions fragment and clears that fragment's subscription store each time it runs.
 */
package app.ui.settings;

public class SettingsSyncTask implements Runnable {

    public final SubscriptionsFragment settingsFragment;

    public SettingsSyncTask(SubscriptionsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void run() {
        settingsFragment.subscriptionStore.clear();
    }
}
