/*
 * Only sets BugReportBox's sending flag on the positive button; nothing else happens here, and the
 * dismissal handling reads the flag later.
 */
package app.dialogs;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.BugReportBox;

public final class BugReportPositiveListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        BugReportBox.setSending(true);
    }
}
