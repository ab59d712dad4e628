/*
 * Reacts to failed authentication on the login screen. It first makes the login UI visible again.
 * It then picks an outcome by result code: a ban mask, the root-blocked screen, or a one-time
 * mandatory-upgrade alert. Other codes only restore the login view.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;

import app.model.MaskProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Executed when the ABS authentication is finished.
 */
public class LoginAuthListener implements ABSEventListener<AuthenticateCustomerResponse> {
    public final LoginActivity activity;

    public LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailed(int rc) {
        // Runs for every failure code, so the user can retry even when no branch below matches.
        this.activity.loginFragment.setLoginVisible(true);

        // Codes are compared as ints against each enum constant's getRc value.
        if (rc == ABSResultCodes.CUSTOMER_IS_BANNED.getRc()) {
            this.activity.showMask(new MaskProperties(MaskType.BAN));
        } else if (rc == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc()) {
            // The root-blocked fragment replaces the current one under the tag "Tag_RootBlocked".
            this.activity.fragmentNavigator.replaceFragment(RootBlockedFragment.newInstance(DesignType.LIGHT), "Tag_RootBlocked");
        } else if (rc == ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()) {
            // show upgrade alert if not already displayed
            if (LoginActivity.isUpgradeShown(this.activity)) {
                // Returning early keeps the upgrade alert from stacking on repeated failures.
                return;
            }

            // Logs out before showing the alert, so the unsupported client holds no session.
            this.activity.authenticator.logout();

            List<String> params = new ArrayList<>();
            // The single alert parameter is the mandatory version from the state machine.
            params.add(this.activity.stateMachine.getMandatoryVersion());

            this.activity.alertPresenter.showAlert(this.activity.loginFragment.getContext(), Alerts.Alert_ABS_MandatoryUpgrade, params, null);
            // Set after showing, so the next unsupported-version failure hits the early return.
            LoginActivity.setUpgradeShown(this.activity, true);
        }
    }
}
