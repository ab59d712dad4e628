package app.dialogs;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.SelectionBox;

public final class SelectionBoxPositiveListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The dismiss listener reports the visible flag as onSelectionBoxNo.
        SelectionBox.setVisible(true);
    }
}
