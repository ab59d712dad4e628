package app.enrollment;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Receives the SKU details queried by a BillingQueryTask and passes them on to that task's
 * listener.
 */
public class BillingLaunchCallback implements SkuDetailsResponseListener {

    public final BillingQueryTask task;

    public BillingLaunchCallback(BillingQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        task.listener.onSkuDetailsResponse(responseCode, skuDetailsList);
    }
}
