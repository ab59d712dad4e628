/*
 * Shows one two-button MaterialDialog at a time from static state, keeping the caller's listener
 * and the dialog so dismiss() can close it. show() clears both selection flags before building the
 * dialog, and the static setters, which return the value they stored, let other classes record
 * which choice was made. The listener interface has one callback for each of no, yes and cancel.
 */
package com.ralvetro.crypttalk.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.R;

import app.dialogs.SelectionBoxDismissListener;
import app.dialogs.SelectionBoxNegativeListener;
import app.dialogs.SelectionBoxPositiveListener;
import app.logging.LogManager;

public class SelectionBox {
    public static MaterialDialog dialog;
    public static SelectionBoxEventListener listener;
    public static boolean yesSelected;
    public static boolean noSelected;

    public static boolean isNoSelected() {
        return noSelected;
    }

    public static boolean isYesSelected() {
        return yesSelected;
    }

    public static SelectionBoxEventListener getListener() {
        return listener;
    }

    public static MaterialDialog getDialog() {
        return dialog;
    }

    public static boolean setNoSelected(final boolean noSelected) {
        SelectionBox.noSelected = noSelected;
        return SelectionBox.noSelected;
    }

    public static boolean setYesSelected(final boolean yesSelected) {
        SelectionBox.yesSelected = yesSelected;
        return SelectionBox.yesSelected;
    }

    public static SelectionBoxEventListener setListener(final SelectionBoxEventListener listener) {
        SelectionBox.listener = listener;
        return SelectionBox.listener;
    }

    public static MaterialDialog setDialog(final MaterialDialog dialog) {
        SelectionBox.dialog = dialog;
        return SelectionBox.dialog;
    }

    public static void show(Context context, String title, String message, String positiveButton, String negativeButton, SelectionBoxEventListener listener) {
        SelectionBox.listener = listener;
        // Both flags start false on each show so values from an earlier dialog do not carry over.
        yesSelected = false;
        noSelected = false;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.positiveColor(context.getColor(R.color.PositiveColorNormal));
        builder.negativeColor(context.getColor(R.color.NegativeColorNormal));
        builder.title(title);
        builder.content(message);
        builder.positiveText(positiveButton);
        builder.negativeText(negativeButton);
        builder.dismissListener(new SelectionBoxDismissListener());
        builder.onPositive(new SelectionBoxNegativeListener());
        builder.onNegative(new SelectionBoxPositiveListener());
        // Replaces any stored dialog without dismissing it.
        dialog = builder.show();
    }

    public static void dismiss() {
        // With no stored dialog nothing is cleared; otherwise dialog and listener become null even
        // when dismiss throws, which is only logged.
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
                listener = null;
            } catch (Exception e) {
                LogManager.appLogger.error(e.getMessage());
                listener = null;
                dialog = null;
            }
        }
    }

    public interface SelectionBoxEventListener {
        void onSelectionBoxNo();

        void onSelectionBoxYes();

        void onSelectionBoxCanceled();
    }
}
