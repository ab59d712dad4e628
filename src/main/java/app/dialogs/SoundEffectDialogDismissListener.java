/*
 * Reports any dismissal of the sound-effect dialog to its event handler as onCanceled, so closing
 * it without a choice is treated like pressing cancel.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.SoundEffectDialog;

public class SoundEffectDialogDismissListener implements DialogInterface.OnDismissListener {
    public final SoundEffectDialog dialog;

    public SoundEffectDialogDismissListener(SoundEffectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SoundEffectDialog.getHandler(SoundEffectDialogDismissListener.this.dialog) != null) {
            SoundEffectDialog.getHandler(SoundEffectDialogDismissListener.this.dialog).onCanceled();
        }
    }
}
