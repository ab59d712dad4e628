/*
 * Dismiss callback that runs the shared MessageBox close-out once, guarded and then locked by the
 * shown flag.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.MessageBox;

public final class MessageBoxCloseListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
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
