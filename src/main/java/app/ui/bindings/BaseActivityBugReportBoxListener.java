/*
 * Bridges the bug-report box to email. When the user chooses send, the typed description and the
 * include-logs choice go straight to EmailLogSender.sendLogEmail, with the stored activity as
 * context.
 */
package app.ui.bindings;

import android.app.Activity;

import com.ralvetro.crypttalk.activities.BaseActivity;
import com.ralvetro.crypttalk.utils.BugReportBox;

import app.logging.EmailLogSender;

    public class BaseActivityBugReportBoxListener implements BugReportBox.BugReportBoxEventListener {
    public final BaseActivity baseActivity;
    public final Activity activity;
    public BaseActivityBugReportBoxListener(BaseActivity baseActivity, Activity activity) {
        this.baseActivity = baseActivity;
        this.activity = activity;
    }

    @Override
    public void onSelectionBoxSend(String description, boolean includeLogs) {
        // The plain Activity field, not baseActivity, is the context handed to the sender, and the
        // second argument is passed as null.
        EmailLogSender.sendLogEmail(activity, null, description, includeLogs);
    }

    @Override
    public void onSelectionBoxCanceled() {

    }
}
