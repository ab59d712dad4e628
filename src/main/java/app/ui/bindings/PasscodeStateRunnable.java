/*
 * Syncs the mask toggle with call state and passcode entry; the holder's activity supplies the
 * toggle, state machine and passcode.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.PasscodeActivity;

public class PasscodeStateRunnable implements Runnable {
    public final PasscodeTimerTask holder;

    public PasscodeStateRunnable(PasscodeTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no mask toggle, the task does nothing.
        if (PasscodeActivity.getMaskState(this.holder.activity) != null) {
            if (this.holder.activity.stateMachine.isInCall()) {
                // during a call: mask hidden, mask timer enabled
                PasscodeActivity.getMaskState(this.holder.activity).setChecked(false);
                PasscodeActivity.getMaskState(this.holder.activity).setEnabled(true);
            } else {
                // Outside a call the toggle is disabled, and its checked state follows the entry
                // length.
                PasscodeActivity.getMaskState(this.holder.activity).setEnabled(false);
                // show the mask only if at least one digit has been entered
                if ((PasscodeActivity.getEnteredPasscode(this.holder.activity) != null) && (PasscodeActivity.getEnteredPasscode(this.holder.activity).length() > 0)) {
                    PasscodeActivity.getMaskState(this.holder.activity).setChecked(true);
                } else {
                    // A null or empty entry leaves the mask unchecked.
                    PasscodeActivity.getMaskState(this.holder.activity).setChecked(false);
                }
            }
        }
    }
}
