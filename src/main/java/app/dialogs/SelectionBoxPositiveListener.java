package app.dialogs;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.utils.SelectionBox;

public final class SelectionBoxPositiveListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Set on the negative button; the dismiss listener reports it as onSelectionBoxNo.
        SelectionBox.setNoSelected(true);
    }
}
