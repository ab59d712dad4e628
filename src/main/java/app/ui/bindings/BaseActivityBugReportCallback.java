/*
 * Completes the bug-report permission query that BaseActivityLongClickListener starts. It
 * re-enables the log button, records whether the query returned OK, and then opens the report flow
 * with that answer.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.activities.BaseActivity;

import app.contract.BugReporter;

    public class BaseActivityBugReportCallback implements BugReporter.BugReportCallback {
    public final BaseActivityLongClickListener owner;
    public BaseActivityBugReportCallback(BaseActivityLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReportSent(int rc) {
        BaseActivity.getLogButton(owner.activity).setEnabled(true);

        boolean enabled = rc == ABSResultCodes.OK.getRc();

        // The flag is stored under "AbsBugReportEnabled" before the request. A later long press
        // then finds the key and reads it, and does not query again.
        owner.activity.preferences.edit().putBoolean("AbsBugReportEnabled", enabled).apply();

        BaseActivity.requestBugReport(owner.activity, enabled);
    }
}
