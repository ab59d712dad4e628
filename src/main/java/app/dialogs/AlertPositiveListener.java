/*
 * Handles a dialog's positive button for an AlertDialogHandler: it calls onPositive on the
 * handler's listener when one is registered, then cancels the dialog and releases the handler
 * either way.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.AlertDialogHandler;

public class AlertPositiveListener implements DialogInterface.OnClickListener {

    public final AlertDialogHandler handler;

    public AlertPositiveListener(AlertDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (AlertDialogHandler.getListener(handler) != null) {
            AlertDialogHandler.getListener(handler).onPositive();
        }
        dialog.cancel();
        AlertDialogHandler.releaseHandler(handler);
    }
}
