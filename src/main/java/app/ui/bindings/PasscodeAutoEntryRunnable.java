/*
 * Re-enters the stored passcode by wiping the current entry and pressing the matching digit button
 * for each character.
 */
package app.ui.bindings;

import android.widget.Button;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.utils.security.SecureString;

public class PasscodeAutoEntryRunnable implements Runnable {
    public final PasscodeFingerprintCallback parent;

    public PasscodeAutoEntryRunnable(PasscodeFingerprintCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Clears any partial entry first, so the simulated presses start from an empty passcode.
        PasscodeActivity.getEnteredPasscode(this.parent.activity).wipe();

        // A null record means nothing is stored, and the method returns after the wipe.
        SecureString currentPasscode = this.parent.activity.callStateProvider.readRecord();
        if (currentPasscode == null) {
            return;
        }

        // press the digit button for every character of the passcode
        for (int i = 0; i < currentPasscode.length(); i++) {
            // Subtracting 48 turns an ASCII digit byte into 0 to 9. For '7' (55) the index is 7,
            // which resolves the view id passcode_digit_7 by name.
            int index = currentPasscode.getBytes()[i] - 48;
            this.parent.activity.onDigitClicked((Button) this.parent.activity.findViewById(this.parent.activity.getResources().getIdentifier("passcode_digit_" + index, "id", this.parent.activity.getPackageName())));
        }
    }
}
