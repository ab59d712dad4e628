/*
 * Reports a blocked feature by posting an event that carries the reason and a settings screen
 * opened at the subscription section; whoever subscribes shows it.
 */
package app.messaging;

import com.ralvetro.crypttalk.enums.SettingsMenuOrder;
import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;

import app.event.FeatureValidationEvent;
import app.ui.settings.SettingsFragment;

/**
 * Represents implementation for feature validation.
 */

public class SubscriptionValidator implements IFeatureValidationService {
    @Override
    public void reportRestriction(Reason reason) {
        SettingsFragment f = SettingsFragment.newInstance(SettingsMenuOrder.SUBSCRIPTION);
        org.greenrobot.eventbus.EventBus.getDefault().post(new FeatureValidationEvent(f, reason));
    }
}
