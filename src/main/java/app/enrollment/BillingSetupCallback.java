/*
 * Keeps BillingManager's ready flag in step with the billing client's connection. A setup result
 * of 0 marks billing ready and then runs the optional onReady action, while a disconnection marks
 * it not ready.
 */
package app.enrollment;

import app.logging.LogManager;

/**
 * Listens for the billing client's setup result and its disconnection.
 */
public class BillingSetupCallback implements com.android.billingclient.api.BillingClientStateListener {

    public final BillingManager billing;
    public final Runnable onReady;

    public BillingSetupCallback(BillingManager billing, Runnable onReady) {
        this.billing = billing;
        this.onReady = onReady;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {

        LogManager.billingLogger.debug(
            "Setup finished. Response code: " + responseCode);

        // Only code 0 counts as success; any other code is just logged, leaves the flag unchanged
        // and skips onReady.
        if (responseCode == 0) {

            BillingManager.setBillingReady(billing, true);

            if (onReady != null) {
                onReady.run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // No reconnection is started here; the flag stays false until a later setup result of 0.
        BillingManager.setBillingReady(billing, false);
    }

}
