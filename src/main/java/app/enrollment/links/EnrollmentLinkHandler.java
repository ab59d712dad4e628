/*
 * Applies a validated enrollment link to an EnrollmentContext. Each action copies its own link
 * fields into the context and saves it, then settles the server domain: if the context has none,
 * the link's domain goes to the ABS client's setDomain together with a listener that later calls
 * applyDomain; otherwise applyDomain runs at once with the stored domain. The callback gets
 * (false, false) for a rejected link and applyDomain's (true, …) result otherwise.
 */
package app.enrollment.links;

import android.os.Bundle;

import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.enums.AppLinkResults;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

public class EnrollmentLinkHandler extends LinkHandler {
    public EnrollmentLinkHandler(ABSServerServiceClient absServerClient, Bundle params) {
        super(absServerClient, params);
    }

    public void handleAction(final EnrollmentContext context, ResultCallback callback) {
        // result was fixed in the LinkHandler constructor; NOT_VALIDATED (null params), NO_ACTION,
        // INVALID_ACTION and INVALID_SIGNATURE all end here without touching the context.
        if (result != AppLinkResults.OK) {
            if (callback != null) {
                callback.onResult(false, false);
            }
            return;
        }

        // An OK result means action is present and listed in validActions, so get cannot return
        // null here; callhistory, messages and notifications match no branch and the callback is
        // not called for them.
        if (params.get("action").equals("create")) {
            context.setEmail(params.getString("email"));
            context.setActivationCode(params.getString("code"));
            context.setToken(params.getString("token"));
            context.save();
            // With no stored domain the listener finishes the flow asynchronously; with one,
            // originalDomain is passed as null and the callback gets (true, true) at once.
            if (context.getDomain() == null) {
                absServerClient.setDomain(params.getString("domain"), new PreactivatedCreateListener(this, context, callback));
            } else {
                applyDomain(context, null, context.getDomain(), RecoveryStates.Preactivated, callback);
            }
        } else if (params.get("action").equals("reset")) {
            // A reset must carry the token already stored: a mismatch, including a link without a
            // token, is rejected before anything is saved; with no stored token the link's token
            // is adopted.
            if (context.getToken() != null) {
                if (!context.getToken().equals(params.get("token"))) {
                    LogManager.appLogger.warn("Activation tokens are different.");
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                    return;
                }
            } else {
                context.setToken(params.getString("token"));
            }
            context.setEmail(params.getString("email"));
            context.setActivationCode(params.getString("code"));
            context.save();

            if (context.getDomain() == null) {
                absServerClient.setDomain(params.getString("domain"),
                        new PreactivatedResetListener(this, context, callback));
            } else {
                applyDomain(context, null, context.getDomain(),
                        RecoveryStates.Preactivated, callback);
            }
        } else if (params.get("action").equals("activate")) {
            context.setEmail(params.getString("email"));
            context.setActivationCode(params.getString("code"));
            context.setToken(params.getString("token"));
            context.save();

            if (context.getDomain() == null) {
                absServerClient.setDomain(params.getString("domain"),
                        new PreactivatedActivateListener(this, context, callback));
            } else {
                applyDomain(context, null, context.getDomain(),
                        RecoveryStates.Preactivated, callback);
            }
        } else if (params.get("action").equals("verify")) {
            // Verify stores only the registration id and verification code, leaving email, code
            // and token as they were, and moves to AccountVerifying.
            context.setRegId(params.getString("regid"));
            context.setVerificationCode(params.getString("vtoken"));
            context.save();

            if (context.getDomain() == null) {
                absServerClient.setDomain(params.getString("domain"),
                        new VerifyingListener(this, context, callback));
            } else {
                applyDomain(context, null, context.getDomain(),
                        RecoveryStates.AccountVerifying, callback);
            }
        } else if (params.get("action").equals("recommendation")) {
            // Recommendation records only the email and moves to CreatingAccount.
            context.setEmail(params.getString("email"));
            context.save();

            if (context.getDomain() == null) {
                absServerClient.setDomain(params.getString("domain"),
                        new RecommendationListener(this, context, callback));
            } else {
                applyDomain(context, null, context.getDomain(),
                        RecoveryStates.CreatingAccount, callback);
            }
        }
    }
}
