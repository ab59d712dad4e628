/*
 * Button callback that closes out the shared MessageBox state. While isShown is false, it clears
 * the stored dialog, notifies the listener and then drops it. It then sets shown to true, so later
 * callbacks for the same box do nothing.
 */
package app.dialogs;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.MessageBox;

public final class MessageBoxActionListener implements MaterialDialog.SingleButtonCallback {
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
