/*
 * Receives the result of a bug-report submission. The activity's menu items are restored and
 * complete is called first, on every outcome. Then an OK result closes the screen, logging out
 * first when the screen was opened from the passcode screen. Any other code posts a
 * communication-error alert on the default EventBus.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.enums.Alerts;

import app.contract.BugReporter;
import app.event.AlertEvent;

import org.greenrobot.eventbus.EventBus;

    public class BugReportSendCallback implements BugReporter.BugReportCallback {
    public final BugReportSendRunnable sendTask;
    public BugReportSendCallback(BugReportSendRunnable sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onReportSent(int rc) {
        BugReportActivity.restoreMenuItems(sendTask.activity);
        sendTask.activity.complete();

        if(rc == ABSResultCodes.OK.getRc()) {
            if(BugReportActivity.isFromPasscode(sendTask.activity)) {
                // The logout happens before onBackPressed, and only on the passcode path.
                sendTask.activity.passcodeManager.logout();
            }
            sendTask.activity.onBackPressed();
        } else {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_ABS_CommunicationError));
        }
    }
}
