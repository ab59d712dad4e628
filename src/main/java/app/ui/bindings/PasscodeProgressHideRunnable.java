/*
 * UI-thread task that hides the progress indicator, then passes the entered passcode to passcode
 * storage.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;

import app.event.ProgressEvent;

/**
 * Holds the activity whose entered passcode is read when the task runs.
 */
public class PasscodeProgressHideRunnable implements Runnable {
    public final PasscodeActivity activity;

    public PasscodeProgressHideRunnable(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // hide progress
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));

        // hand the entered passcode to the passcode storage
        this.activity.passcodeStorage.storeSecret(PasscodeActivity.getEnteredPasscode(this.activity));
    }
}
