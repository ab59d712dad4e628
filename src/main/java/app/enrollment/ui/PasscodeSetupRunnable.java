/*
 * When run, submits a passcode pair through the PasscodeCallback held by the first fragment. The
 * values, and the fragment passed along with them, come from the second fragment.
 */
package app.enrollment.ui;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;

public class PasscodeSetupRunnable implements Runnable {
  public final SetupPasscodeFragment passcodeFragment;
  public final SetupPasscodeFragment otherPasscodeFragment;

  public PasscodeSetupRunnable(SetupPasscodeFragment s1, SetupPasscodeFragment s2) {
    passcodeFragment = s1;
    otherPasscodeFragment = s2;
  }

  @Override
  public void run() {
    // The passcode and the confirmation are read when run executes, not when the runnable is
    // built, so they match whatever the second fragment holds at that moment.
    SetupPasscodeFragment.PasscodeCallback callback =
        SetupPasscodeFragment.getPasscodeCallback(this.passcodeFragment);
    SetupPasscodeFragment f = this.otherPasscodeFragment;
    callback.onPasscodeSubmitted(f, SetupPasscodeFragment.getPasscode(f),
        SetupPasscodeFragment.getPasscodeConfirmation(otherPasscodeFragment));
  }

}
