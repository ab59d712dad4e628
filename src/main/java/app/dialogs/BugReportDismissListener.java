/*
 * When the bug report dialog is dismissed, reports the outcome to BugReportBox's listener, if one
 * is set, from the flags and text the other bug report listeners stored, then resets the box.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.BugReportBox;

public final class BugReportDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (BugReportBox.getListener() != null) {
            if (BugReportBox.isCancelled()) {
                BugReportBox.getListener().onSelectionBoxSend(BugReportBox.getReportText(), BugReportBox.isEnabled());
            } else {
                if (BugReportBox.isSending()) {
                    BugReportBox.getListener().onSelectionBoxCanceled();
                } else {
                    BugReportBox.getListener().onSelectionBoxCanceled();
                }
            }
        }

        // The reset runs even without a listener, so no dialog or listener is left behind for the
        // next report.
        BugReportBox.setDialog(null);
        BugReportBox.setListener(null);
    }
}
