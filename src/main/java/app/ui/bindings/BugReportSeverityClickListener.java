/*
 * Applies a choice from the severity picker dialog. The label shows the tapped item, the activity
 * stores its index, and the dialog is dismissed.
 */
package app.ui.bindings;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.activities.BugReportActivity;

    public class BugReportSeverityClickListener implements DialogInterface.OnClickListener {
    public final BugReportActivity activity;
    public final String[] severities;
    public BugReportSeverityClickListener(BugReportActivity activity, String[] severities) {
        this.activity = activity;
        this.severities = severities;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes severities directly, so the array must match the dialog's item order. An
        // index beyond the array throws ArrayIndexOutOfBoundsException.
        activity.twSeverity.setText(severities[which]);
        BugReportActivity.setSeverityIndex(activity, which);
        dialog.dismiss();
    }
}
