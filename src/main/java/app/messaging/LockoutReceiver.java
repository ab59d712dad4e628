package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the system fingerprint lockout-reset broadcast and lets the current listener resume
 * fingerprint input.
 */
public class LockoutReceiver extends BroadcastReceiver {
    public final FingerprintAuthenticator authenticator;

    public LockoutReceiver(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (FingerprintAuthenticator.getListener(this.authenticator) != null) {
            FingerprintAuthenticator.getListener(this.authenticator).setEnabled(false);
        }
    }
}
