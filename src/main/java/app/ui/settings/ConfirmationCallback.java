/*
 * Handles the answer of a confirmation alert for a subscription item. Only a positive answer makes
 * the fragment's subscription store show a message for the item's name, using the activity stored
 * at construction.
 */
package app.ui.settings;

import android.app.Activity;

import app.contract.AlertPresenter;
import app.model2.SubscriptionItem;

public class ConfirmationCallback implements AlertPresenter.AlertCallback {

    public final SubscriptionsFragment settingsFragment;
    public final Activity activity;
    public final SubscriptionItem item;

    public ConfirmationCallback(SubscriptionsFragment fragment, Activity activity, SubscriptionItem item) {
        this.settingsFragment = fragment;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onAlertResult(boolean isPositive) {
        if (isPositive) {
            settingsFragment.subscriptionStore.showMessage(activity, item.getName());
        }
    }
}
