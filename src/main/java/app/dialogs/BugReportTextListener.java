/*
 * Stores the typed text in BugReportBox, where the dismiss listener reads it as the report text.
 */
package app.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.BugReportBox;

public final class BugReportTextListener implements MaterialDialog.InputCallback {
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        BugReportBox.setReportText(input.toString());
    }
}
