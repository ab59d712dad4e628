/*
 * Ends the registration chain begun by StartRegistrationListener: on the report callback it
 * records whether the result code was OK, hides progress over EventBus and advances the enrollment
 * context to AccountVerifying.
 */
package app.enrollment;

import app.contract.BugReporter;
import app.event.ProgressEvent;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class AccountVerificationCallback implements BugReporter.BugReportCallback {
    public final StartRegistrationListener registrationListener;

    public AccountVerificationCallback(StartRegistrationListener registrationListener) {

        this.registrationListener = registrationListener;
    }

    @Override
    public void onReportSent(int i) {
        // Any non-OK code stores false, yet the steps below still run.
        registrationListener.discovery.registration.preferences.edit().putBoolean("AbsBugReportEnabled", i == ABSResultCodes.OK.getRc()).apply();
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        registrationListener.discovery.registration.enrollmentContext.update(RecoveryStates.AccountVerifying);
    }
}
