/*
 * Runs the same MessageBox close-out from a dialog button. The listener is notified at most once,
 * because setShown(true) skips the body on any later call while the flag stays true.
 */
package app.dialogs;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.MessageBox;

public final class MessageBoxButtonListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (!MessageBox.isShown()) {
            MessageBox.setDialog(null);
            if (MessageBox.getListener() != null) {
                MessageBox.getListener().onMessageBoxClosed();
            }
            MessageBox.setListener(null);
            MessageBox.setShown(true);
        }
    }
}
