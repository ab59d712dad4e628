/*
 * Handles a tap on a list entry of the sound-effect dialog by storing the tapped position as the
 * dialog's chosen index and then passing it to the handler's onItemClicked.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.ralvetro.crypttalk.utils.SoundEffectDialog;

public class SoundEffectDialogItemListener implements DialogInterface.OnClickListener {
    public final SoundEffectDialog dialog;

    public SoundEffectDialogItemListener(SoundEffectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored before the handler runs, so the handler can already see the new
        // choice, and it is stored even when no handler is set.
        SoundEffectDialog.setChosenIndex(SoundEffectDialogItemListener.this.dialog, which);
        if (SoundEffectDialog.getHandler(SoundEffectDialogItemListener.this.dialog) != null) {
            SoundEffectDialog.getHandler(SoundEffectDialogItemListener.this.dialog).onItemClicked(which);
        }
    }
}
