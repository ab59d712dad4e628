/*
 * Handles the server's answer to a customer authentication request for a LoginManager, then
 * forwards the result to an optional wrapped listener. On success it stops at a ban. Otherwise it
 * clears the owner's auth listener, notifies the wrapped listener and starts the SafetyNet
 * download with the returned nonce and SIP password; a missing nonce logs the user out. On failure
 * it clears the owner's listener, logs out for ban or unsupported-client codes, and passes the
 * code on.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.enums.CustomerEventType;

import app.event.CustomerEvent;
import app.logging.LogManager;

public class AuthenticationCallbackWrapper implements ABSEventListener<AuthenticateCustomerResponse> {
    public final LoginManager owner;
    public final ABSEventListener listener;

    public AuthenticationCallbackWrapper(LoginManager owner, ABSEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse authenticateCustomerResponse) {
        String sipPassword = authenticateCustomerResponse.sipPassword();

        // A ban only posts the BANNED event: the owner's listener stays in place and the wrapped
        // listener is not told.
        if (authenticateCustomerResponse.bannedReason() != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerEvent(CustomerEventType.BANNED));
            return;
        }
        LoginManager.setAuthListener(owner, (ABSEventListener<AuthenticateCustomerResponse>) null);

        if (listener != null)
            listener.onSuccess(authenticateCustomerResponse);

        String nonce = authenticateCustomerResponse.nonce();
        if (nonce != null) {
            owner.registrationService.download(LoginManager.getApplication(owner), nonce, sipPassword, LoginManager.getRecoveryCallback(owner));
        } else {
            LogManager.appLogger.warn("Nonce is null, cannot check safetynet.");
            owner.logout();
        }
    }

    @Override
    public void onFailed(int rc) {
        LogManager.appLogger.error("Error in authentication: " + rc);
        LoginManager.setAuthListener(owner, (ABSEventListener<AuthenticateCustomerResponse>) null);
        //user Banned or client version not supported
        if (rc == ABSResultCodes.CUSTOMER_IS_BANNED.getRc() || rc == ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()) {
            owner.logout();
        }
        if (listener != null)
            listener.onFailed(rc);
    }
}
