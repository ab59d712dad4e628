/*
 * Fingerprint UI callbacks for PasscodeActivity. Select and open mark the activity stopped and
 * fade the icon. Close cancels fingerprint and, if stopped, sets the limited flag. setEnabled then
 * reads that flag before restarting. Reset schedules automatic passcode entry on a handler.
 */
package app.ui.bindings;

import android.os.Handler;

import com.ralvetro.crypttalk.activities.PasscodeActivity;

import app.logging.LogManager;
import app.ui.ChatActions;

public class PasscodeFingerprintCallback implements ChatActions {
    public final PasscodeActivity activity;

    public PasscodeFingerprintCallback(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String selectedItem) {
        // Marks the activity stopped and fades the fingerprint icon to 40% opacity.
        PasscodeActivity.setStopped(this.activity, true);
        PasscodeActivity.setFingerprintAlpha(this.activity, 0.4f);
    }

    @Override
    public void onOpen() {
        PasscodeActivity.setStopped(this.activity, true);
        PasscodeActivity.setFingerprintAlpha(this.activity, 0.4f);
    }

    @Override
    public void onClose() {
        // Turns Touch ID off and cancels the running authenticator before refreshing the view.
        PasscodeActivity.setTouchIdEnabled(this.activity, false);
        this.activity.fingerprintAuthenticator.cancel(false);
        PasscodeActivity.updateFingerprintView(this.activity, false);

        // The limited flag is set only when a select or open event stopped the activity first.
        if (PasscodeActivity.isStopped(this.activity)) {
            PasscodeActivity.setFingerprintLimited(this.activity, true);
        }
    }

    @Override
    public void onDelete() {
        LogManager.appLogger.info("Fingerprint authentication canceled");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // an alpha of 51 of 255 dims the fingerprint button
        if (enabled) {
            // 51 of 255 is 20% opacity.
            this.activity.fingerprintButton.getDrawable().setAlpha(51);
        } else if (!PasscodeActivity.checkFingerprintLimited(this.activity)) {
            // Restores full opacity and restarts fingerprint, but only when not limited.
            this.activity.fingerprintButton.getDrawable().setAlpha(255);
            PasscodeActivity.startFingerprintFor(this.activity);
        }
    }

    @Override
    public void onReset() {
        // enter the stored passcode after a short delay
        Handler mHandler = new Handler();
        // Posts the auto-entry runnable 100 ms later on the current thread's looper.
        mHandler.postDelayed(new PasscodeAutoEntryRunnable(this), 100);
    }
}
