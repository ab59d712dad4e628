/*
 * Closes out the shared MessageBox on dismiss: it clears the dialog, notifies the listener once,
 * and then sets the shown flag.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.MessageBox;

public final class MessageBoxDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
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
