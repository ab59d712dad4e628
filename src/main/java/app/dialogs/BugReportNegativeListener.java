/*
 * Only sets BugReportBox's cancelled flag when the negative button is pressed; the dismiss
 * listener reads it to pick which listener callback runs.
 */
package app.dialogs;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.BugReportBox;

public final class BugReportNegativeListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        BugReportBox.setCancelled(true);
    }
}
