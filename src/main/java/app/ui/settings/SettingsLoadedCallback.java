/*
 * Receives the loaded in-app products for the subscriptions screen. It posts a HIDE progress event
 * on the default EventBus, marks the fragment as refreshing, and then hands the product list to
 * the fragment through its static showSubscriptions helper, in that order.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;

import app.contract.PagedListController;
import app.event.ProgressEvent;
import app.model.IABProduct;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsLoadedCallback implements PagedListController.ListCallback<IABProduct> {

    public final SubscriptionsFragment settingsFragment;

    public SettingsLoadedCallback(SubscriptionsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public void onItemsLoaded(List<IABProduct> items) {
        //Hide progress bar
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        SubscriptionsFragment.setRefreshing(settingsFragment, true);
        SubscriptionsFragment.showSubscriptions(settingsFragment, items);
    }
}
