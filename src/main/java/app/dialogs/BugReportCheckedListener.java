/*
 * Copies the checkbox state into BugReportBox's shared enabled flag, which the dismiss listener
 * passes on with the report.
 */
package app.dialogs;

import android.widget.CompoundButton;

import com.ralvetro.crypttalk.utils.BugReportBox;

public final class BugReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BugReportBox.setEnabled(isChecked);
    }
}
