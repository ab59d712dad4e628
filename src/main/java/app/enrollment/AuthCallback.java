/*
 * Turns the reply to a customer-authentication request into updates on the Authenticator's shared
 * fields and its queued listeners. Both callbacks first clear authInProgress under
 * authenticator.lock, so a new authenticate call can start. A reply whose rc is the
 * unsupported-client-version code marks the state machine unauthenticated and fails the listeners.
 * Any other reply stores the nonce, SIP password and call settings. In the foreground it also
 * marks the session authenticated and tries to unlock the protected stores with a key derived from
 * dbKey. onFailed deactivates the app for blocking codes and forwards other codes to the
 * listeners.
 */
package app.enrollment;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.exceptions.PersistenceException;
import com.ralvetro.crypttalk.utils.security.SecureString;

import org.greenrobot.eventbus.EventBus;

import app.audio.SecureBuffer;
import app.event.UnusedEvent;
import app.logging.LogManager;

public class AuthCallback implements ABSEventListener<AuthenticateCustomerResponse> {

    public final Authenticator authenticator;

    public AuthCallback(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
        synchronized (authenticator.lock) {
            authenticator.authInProgress = false;
            LogManager.appLogger.info("AUTHENTICATION IS COMPLETED...");
        }

        // A reply can reach onSuccess while carrying a failure code. Here listeners get onFailed
        // with that code, and lastRc is recorded only when at least one listener is queued.
        if (response.rc() == ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()) {
            authenticator.stateMachine.setAuthenticated(false);
            authenticator.stateMachine.setMandatoryVersion(response.newVersion());

            if (authenticator.listeners != null && authenticator.listeners.size() > 0) {
                authenticator.stateMachine.setLastRc(response.rc());
                for (ABSEventListener<AuthenticateCustomerResponse> listener : authenticator.listeners) {
                    listener.onFailed(response.rc());
                }
                // Clearing after the loop means each queued listener hears about one
                // authentication round only.
                authenticator.listeners.clear();
            }
        } else {
            authenticator.stateMachine.setNonce(response.nonce());
            // In the background the password and call settings are still applied and listeners
            // still get onSuccess. The authenticated flag is not set here and the stores are not
            // unlocked.
            if (authenticator.stateMachine.isInBackground()) {
                LogManager.appLogger.info("Application went to background during authentication.");
                authenticator.setSipPassword(response.sipPassword());
                authenticator.applyResponse(response);

                if (authenticator.listeners != null && authenticator.listeners.size() > 0) {
                    for (ABSEventListener<AuthenticateCustomerResponse> listener : authenticator.listeners) {
                        listener.onSuccess(response);
                    }
                    authenticator.listeners.clear();
                }
            } else {
                authenticator.stateMachine.setAuthenticated(true);
                authenticator.setSipPassword(response.sipPassword());
                authenticator.applyResponse(response);

                // dbKey is Base64 without line wraps. android.util.Base64.decode throws
                // IllegalArgumentException on malformed input.
                byte[] dbKeyBinary = Base64.decode(response.dbKey(), Base64.NO_WRAP);
                SecureString dbKey = new SecureString(dbKeyBinary, dbKeyBinary.length);

                // With no stored secret the unlock step is skipped entirely, but listeners are
                // still told of success below.
                if (authenticator.secureStorage.readSecret() != null) {
                    try {
                        SecureString key = authenticator.configStore.loadRecord(dbKey, authenticator.secureStorage.readSecret());
                        if (key != null) {
                            // The protected database is opened only once, while the preference
                            // store is unlocked on every successful foreground round.
                            if (!authenticator.keyStore.isProtectedDatabaseOpened()) {
                                authenticator.keyStore.openProtectedDatabase(new SecureBuffer(key.getBytes()));
                            }
                            authenticator.preferenceStore.unlock(key);
                        }
                    } catch (PersistenceException e) {
                        e.printStackTrace();
                    }
                }

                if (authenticator.listeners != null && authenticator.listeners.size() > 0) {
                    for (ABSEventListener<AuthenticateCustomerResponse> listener : authenticator.listeners) {
                        listener.onSuccess(response);
                    }
                    authenticator.listeners.clear();
                }
            }
        }
    }

    @Override
    public void onFailed(int rc) {
        synchronized (authenticator.lock) {
            authenticator.authInProgress = false;
            LogManager.appLogger.info("AUTHENTICATION IS FAILED...");
        }
        authenticator.stateMachine.setAuthenticated(false);

        // Blocked, jailbroken and not-activated codes deactivate the app and return login state to
        // NONE. Queued listeners are dropped without being called.
        if (rc == ABSResultCodes.CUSTOMER_IS_BLOCKED.getRc() || rc == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc() || rc == ABSResultCodes.CUSTOMER_IS_NOT_ACTIVATED.getRc()) {
            authenticator.stateMachine.setActivated(false, rc);
            authenticator.stateMachine.setLoginState(LoginStates.NONE);
            EventBus.getDefault().post(new UnusedEvent());
            authenticator.listeners.clear();
        } else {
            if (authenticator.listeners != null && authenticator.listeners.size() > 0) {
                for (ABSEventListener<AuthenticateCustomerResponse> listener : authenticator.listeners) {
                    listener.onFailed(rc);
                }

                // For INVALID_CUSTOMER the listeners stay queued, so the next authentication round
                // notifies them again.
                if (rc != ABSResultCodes.INVALID_CUSTOMER.getRc()) {
                    authenticator.listeners.clear();
                }
            }
        }
    }
}
