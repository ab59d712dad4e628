package app.enrollment.links;

import android.os.Bundle;
import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.enums.AppLinkResults;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.logging.LogManager;
import java.nio.charset.StandardCharsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All follow the same design:
 * {scheme}://{host}/{path}?action=create&code=###&email=###&token=###&sign=###
 * <p>
 * for create, reset and activate we have:
 * X code - activation code
 * X token - registration token
 * <p>
 * for verify we have:
 * X regid - registration identifier
 * X vtoken - verification code
 * <p>
 * the link may also carry:
 * X domain - domain name
 * X email - email address
 * X sign - signature built from every present field except 'sign'
 * every signature field is appended to the builder in following format: "key"+"value"
 * Signature is generated as SHA-256, Base64 encoded.
 */

public abstract class LinkHandler {
    public interface ResultCallback {
        public void onResult(boolean isValid, boolean hasBackend);
    }

    public ABSServerServiceClient absServerClient;
    public Bundle params;
    public AppLinkResults result = AppLinkResults.NOT_VALIDATED;
    public List<String> validActions;

    public LinkHandler(ABSServerServiceClient acl, Bundle params) {
        absServerClient = acl;
        this.params = params;
        validActions = new ArrayList<>();
        Collections.addAll(validActions,
                "create", "reset", "activate",
                "verify", "callhistory", "messages", "notifications", "recommendation");

        if (params == null) {
            return;
        }

        // validate intent bundle
        result = resolveResult();

        String domain = this.params.getString("domain");
        if (domain != null) {
            if (domain.startsWith("abs01")) {
                this.params.putString("domain", domain.replace("abs01.", ""));
            }
            else if (domain.startsWith("abs")) {
                this.params.putString("domain", domain.replace("abs.", ""));
            }
        }
    }

    public boolean isValid() {
        return result == AppLinkResults.OK;
    }

    public AppLinkResults resolveResult() {
        if (!this.params.containsKey("action")) {
            return AppLinkResults.NO_ACTION;
        } else {
            String action = this.params.getString("action");

            // validate action
            if (!validActions.contains(action)) {
                return AppLinkResults.INVALID_ACTION;
            }

            // verify signature
            if (!verifySignature()) {
                return AppLinkResults.INVALID_SIGNATURE;
            }
        }

        return AppLinkResults.OK;
    }

    public boolean verifySignature() {
        if (!this.params.containsKey("sign")) {
            return false;
        }

        List<String> linkFields = new ArrayList<>();
        Collections.addAll(linkFields, "action",
                "email", "code", "token", "regid", "vtoken", "domain", "sign");

        StringBuilder sb = new StringBuilder();
        for (String entry : linkFields) {
            if (entry.equals("sign")) continue;

            if (this.params.containsKey(entry)) {
                sb.append(entry).append(this.params.get(entry));
            }
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(sb.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
            return this.params.get("sign").equals(sign);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void applyDomain(EnrollmentContext context, String originalDomain, String selectedDomain, RecoveryStates nextState, ResultCallback callback) {
        if (selectedDomain != null) {
            context.setDomain(selectedDomain);
            context.setOriginalDomain(originalDomain);

            context.update(nextState);

            if (callback != null) {
                callback.onResult(true, true);
            }
        } else {
            LogManager.appLogger.error("Invalid domain: " + originalDomain);
            if (callback != null) {
                callback.onResult(true, false);
            }
        }
    }
}
