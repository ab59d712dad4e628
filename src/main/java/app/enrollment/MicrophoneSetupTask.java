/*
 * When usePasscode is set, unlocks the config store's records with the passcode held in the
 * enrollment context. It then moves enrollment to MicrophoneSetup and hides the progress
 * indicator.
 */
package app.enrollment;

import android.security.keystore.UserNotAuthenticatedException;

import app.event.ProgressEvent;
import app.logging.LogManager;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class MicrophoneSetupTask implements Runnable {

    public final boolean usePasscode;
    public final EnrollmentBase owner;

    public MicrophoneSetupTask(EnrollmentBase owner, boolean usePasscode) {
        this.owner = owner;
        this.usePasscode = usePasscode;
    }

    @Override
    public void run() {
        if (usePasscode) {
            try {
                owner.configStore.unlockRecords(owner.enrollmentContext.getPasscode());
            } catch (UserNotAuthenticatedException exception) {
                LogManager.appLogger.error(exception.getMessage());
            }
        }
        owner.enrollmentContext.update(RecoveryStates.MicrophoneSetup);
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
    }
}
