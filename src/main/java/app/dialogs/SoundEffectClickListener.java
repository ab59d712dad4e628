/*
 * Click callback for a SoundEffectDialog that ignores the which argument and reads the dialog's
 * chosen index instead. An index of -1 reports onCanceled, and any other index goes to
 * onItemSelected. Nothing happens when the dialog has no handler.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.SoundEffectDialog;

public class SoundEffectClickListener implements DialogInterface.OnClickListener {

	public final SoundEffectDialog dialog;

	public SoundEffectClickListener(SoundEffectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (SoundEffectDialog.getHandler(this.dialog) != null) {
			if (SoundEffectDialog.getChosenIndex(this.dialog) == -1) {
				SoundEffectDialog.getHandler(this.dialog).onCanceled();
			} else {
				SoundEffectDialog.getHandler(this.dialog).onItemSelected(SoundEffectDialog.getChosenIndex(this.dialog));
			}
		}
	}
}
