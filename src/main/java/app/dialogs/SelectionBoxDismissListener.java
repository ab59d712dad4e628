package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.SelectionBox;

import app.logging.LogManager;

public final class SelectionBoxDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (SelectionBox.getListener() != null) {
			// Yes is checked first, so it wins if both flags are set. If neither is set, the box
			// counts as canceled.
			if (SelectionBox.isYesSelected()) {
				SelectionBox.getListener().onSelectionBoxYes();
			} else if (SelectionBox.isNoSelected()) {
				SelectionBox.getListener().onSelectionBoxNo();
			} else {
				SelectionBox.getListener().onSelectionBoxCanceled();
			}

			SelectionBox.setListener(null);
		}
		try {
			// If the dialog is already null, the exception is logged and the dialog is still
			// cleared.
			SelectionBox.getDialog().dismiss();
			SelectionBox.setDialog(null);
		} catch (Exception e) {
			LogManager.appLogger.error(e.getMessage());
			SelectionBox.setDialog(null);
		}
	}
}
