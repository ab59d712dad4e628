/*
 * Runs a passcode change off the calling thread. The store re-encrypts its records, the manager's
 * in-memory passcode is replaced and its timeout restarted, and the callback hears the outcome. It
 * ends by posting a HIDE progress event after both success and a caught failure.
 */
package app.messaging;

import android.security.keystore.UserNotAuthenticatedException;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.exceptions.PersistenceException;
import com.ralvetro.crypttalk.utils.security.SecureString;

import org.greenrobot.eventbus.EventBus;

import app.enrollment.ProfilePresenter;
import app.event.ProgressEvent;
import app.logging.LogManager;

public class PasscodeChangeTask implements Runnable
{
    public final PasscodeManager owner;
    public final SecureString passcode;
    public final SecureString newPasscode;
    public final ProfilePresenter.ProfileCallback callback;

    public PasscodeChangeTask(PasscodeManager owner, SecureString passcode, SecureString newPasscode, ProfilePresenter.ProfileCallback callback)
    {
        this.owner = owner;
        this.passcode = passcode;
        this.newPasscode = newPasscode;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        try
        {
            // The arguments map to saveRecord(currentPasscode, passcode, oldPasscode). The
            // manager's in-memory value unlocks the old records, this task's passcode becomes the
            // stored one, and newPasscode goes in as the third argument.
            PasscodeManager.getStorage(owner).saveRecord(PasscodeManager.getPasscode(owner), passcode, newPasscode);
            PasscodeManager.setPasscode(owner, passcode);

            if(callback != null)
                callback.onConfirmed(CryptTalkApplication.getAppContext().getString(R.string.passcode_key));

            LogManager.appLogger.info("Passcode has changed successful.");
            // Restarting the timeout makes the wipe task watch the newly set passcode object.
            PasscodeManager.rescheduleTimeout(owner);
        }
        catch (UserNotAuthenticatedException | PersistenceException ex)
        {
            if(callback != null)
                callback.onCancelled(CryptTalkApplication.getAppContext().getString(R.string.passcode_key));

            LogManager.appLogger.error("Passcode cannot be changed: " + ex.getMessage());
        }

        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
    }
}
