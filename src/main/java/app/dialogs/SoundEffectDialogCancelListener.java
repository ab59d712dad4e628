/*
 * Forwards a click on the sound-effect dialog's cancel button to that dialog's event handler as
 * onCanceled, and does nothing when no handler is set.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.SoundEffectDialog;

public class SoundEffectDialogCancelListener implements DialogInterface.OnClickListener {
    public final SoundEffectDialog dialog;

    public SoundEffectDialogCancelListener(SoundEffectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler is looked up through the stored SoundEffectDialog, not through the
        // DialogInterface argument, which is ignored.
        if (SoundEffectDialog.getHandler(SoundEffectDialogCancelListener.this.dialog) != null) {
            SoundEffectDialog.getHandler(SoundEffectDialogCancelListener.this.dialog).onCanceled();
        }
    }
}
