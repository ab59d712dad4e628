/*
 * Handles authentication replies for LoginManager, in two modes chosen by the current login state.
 * While INITIALIZING it stops at a ban and hands the response once to the owner's pending auth
 * listener. It then starts the SafetyNet download with the nonce, or logs out if there is none. In
 * any other state a successful reply only registers the SIP client again.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.enums.CustomerEventType;
import com.ralvetro.crypttalk.enums.LoginStates;

import app.event.CustomerEvent;
import app.logging.LogManager;

public class LoginAuthenticationCallback implements ABSEventListener<AuthenticateCustomerResponse> {
    public final LoginManager owner;

    public LoginAuthenticationCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse authenticateCustomerResponse) {
        if (owner.stateMachine.getLoginState() == LoginStates.INITIALIZING) {
            String sipPassword = authenticateCustomerResponse.sipPassword();
            if (authenticateCustomerResponse.bannedReason() != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerEvent(CustomerEventType.BANNED));
                return;
            }
            // The owner's listener is single-use: it is cleared right after being notified.
            if (LoginManager.getAuthListener(owner) != null) {
                LoginManager.getAuthListener(owner).onSuccess(authenticateCustomerResponse);
                LoginManager.setAuthListener(owner, (ABSEventListener<AuthenticateCustomerResponse>) null);
            }

            String nonce = authenticateCustomerResponse.nonce();
            if (nonce != null) {
                owner.registrationService.download(LoginManager.getApplication(owner),
                        nonce, sipPassword, LoginManager.getRecoveryCallback(owner));
            } else {
                LogManager.appLogger.warn("Nonce is null, cannot check safetynet.");
                owner.logout();
            }
        } else {
            // Outside initialization the response content, including any ban reason, is not read.
            owner.sipClient.register();
        }
    }

    @Override
    public void onFailed(int rc) {
        LogManager.appLogger.error("Error in authentication: " + rc);
        //user Banned
        if (rc == ABSResultCodes.CUSTOMER_IS_BANNED.getRc()) {
            owner.logout();
        }
        if (LoginManager.getAuthListener(owner) != null) {
            LoginManager.getAuthListener(owner).onFailed(rc);
            LoginManager.setAuthListener(owner, (ABSEventListener<AuthenticateCustomerResponse>) null);
        }
    }
}
