/*
 * Confirms deletion of diagnostics: the positive button flushes the logs through EmailLogSender
 * and shows a short toast with the fragment's message, and the negative button does nothing.
 */
package app.ui.settings;

import android.widget.Toast;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.logging.EmailLogSender;

public class DiagnosticsDeleteDialogListener implements AlertDialogHandler.DialogListener {

    public final DiagnosticsSettingsFragment fragment;

    public DiagnosticsDeleteDialogListener(DiagnosticsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {

        EmailLogSender.flushLogs();

        // The toast takes the fragment's context and string, so the fragment must still be
        // attached when the dialog is confirmed.
        Toast.makeText(
                fragment.getContext(),
                fragment.getString(R.string.diagnostics_delete_diagnostics),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNegative() {

    }
}
