/*
 * Unlocks or relocks the secure record store off the main thread when the fingerprint switch
 * changes. It is started on a new thread by saveTouchIdSetting, which first posts a SAVE_PASSCODE
 * progress event. With enabled set, it unlocks records with the secret read from the credential
 * store; otherwise it passes null. It then posts a task to the main looper that enables or
 * disables the preference, because views can only be changed on the main thread.
 */
package app.ui.settings;

import android.os.Handler;
import android.os.Looper;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.preference.Preference;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;

import app.event.ProgressEvent;
import app.logging.LogManager;

import org.greenrobot.eventbus.EventBus;

public class SavePasscodeTask implements Runnable {

    private final SecuritySettingsFragment fragment;
    private final boolean enabled;
    /**
     * Package-private so EnablePreferenceTask and DisablePreferenceTask can change it.
     */
    final Preference preference;

    SavePasscodeTask(SecuritySettingsFragment fragment, boolean enabled, Preference preference)
    {

        this.fragment = fragment;
        this.enabled = enabled;
        this.preference = preference;
    }

    @Override
    public void run()
    {
        if (enabled) {
            try {
                fragment.databaseKeyManager.unlockRecords(fragment.passcodeManager.readSecret());
                new Handler(Looper.getMainLooper()).post(new EnablePreferenceTask(this));
            } catch (UserNotAuthenticatedException e) {
                // A failed unlock is only logged, and the preference keeps its enabled state.
                LogManager.appLogger.error(e.getMessage());
            }
        } else {
            try {
                fragment.databaseKeyManager.unlockRecords(null);
                new Handler(Looper.getMainLooper()).post(new DisablePreferenceTask(this));
            } catch (UserNotAuthenticatedException e) {
                LogManager.appLogger.error(e.getMessage());
            }
        }
        // Posted after either branch, including when the unlock failed, so the progress indicator
        // started by saveTouchIdSetting is hidden in every case.
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
    }
}
