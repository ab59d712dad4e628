/*
 * Applies a choice from the component picker dialog. The item at the tapped position becomes the
 * label text, its index is stored on the activity, and the dialog closes.
 */
package app.ui.bindings;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.activities.BugReportActivity;

    public class BugReportComponentClickListener implements DialogInterface.OnClickListener {
    public final BugReportActivity activity;
    public final String[] components;
    public BugReportComponentClickListener(BugReportActivity activity, String[] components) {
        this.activity = activity;
        this.components = components;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into components, so the array must list items in the same
        // order as the dialog. A position past its end throws ArrayIndexOutOfBoundsException.
        activity.twComponent.setText(components[which]);
        BugReportActivity.setComponentIndex(activity, which);
        dialog.dismiss();
    }
}
