/*
 * Adds members-injection entry points for two fragments on top of those inherited from
 * AppInjector2.
 */
package app.di;

import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;

import app.ui.settings.SubscriptionsFragment;

public interface AppInjector extends AppInjector2 {
    void inject(VerificationCodeFragment m);

    void inject(SubscriptionsFragment m);
}
