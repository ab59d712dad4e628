/*
 * Handles the end of a bug report request during enrollment: it saves whether the result code
 * equaled OK under the AbsBugReportEnabled preference, hides the progress indicator and moves the
 * enrollment context to Preactivated whatever the outcome. Preferences and context are both
 * reached through owner.domainSetup.owner.
 */
package app.enrollment;

import app.contract.BugReporter;
import app.event.ProgressEvent;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class BugReportSettingListener implements BugReporter.BugReportCallback {
    public final PreactivateListener owner;

    public BugReportSettingListener(PreactivateListener owner) {
        this.owner = owner;
    }


    @Override
    public void onReportSent(int resultCode) {
        this.owner.domainSetup.owner.preferences.edit()
          .putBoolean("AbsBugReportEnabled", resultCode == ABSResultCodes.OK.getRc())
          .apply();

        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        this.owner.domainSetup.owner.enrollmentContext.update(RecoveryStates.Preactivated);
    }
}
