/*
 * Turns platform fingerprint events into ChatActions calls on the authenticator's current
 * listener, checking for null each time because cancel clears it. Failed reads and help messages
 * both raise the shared lockout count, and that count decides how a later error is reported.
 */
package app.messaging;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Represents implementation of fingerprint callback events.
 */

public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintAuthenticator authenticator;


    public FingerprintCallback(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }


    /**
     * A cancellation goes to onDelete. Any other error goes to setEnabled(true) if this attempt
     * had no failed or help events, and to onClose otherwise; for example, an error after two bad
     * touches finds count 2 and calls onClose.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
                FingerprintAuthenticator.getListener(this.authenticator).onDelete();
            }
        }
        else if (FingerprintAuthenticator.getLockoutCount(this.authenticator) == 0) {
            if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
                FingerprintAuthenticator.getListener(this.authenticator).setEnabled(true);
            }
        }
        else if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
            FingerprintAuthenticator.getListener(this.authenticator).onClose();
        }
    }


    @Override
    public void onAuthenticationFailed() {
        // unrecognized sensor input
        FingerprintAuthenticator.incrementLockoutCount(this.authenticator);
        if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
            FingerprintAuthenticator.getListener(this.authenticator).onOpen();
        }
    }


    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help events count toward the same total as failed reads, and the platform's help text is
        // passed on as a String.
        FingerprintAuthenticator.incrementLockoutCount(this.authenticator);
        if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
            FingerprintAuthenticator.getListener(this.authenticator).onSelect(helpString.toString());
        }
    }


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
            FingerprintAuthenticator.getListener(this.authenticator).onReset();
        }
    }
}
