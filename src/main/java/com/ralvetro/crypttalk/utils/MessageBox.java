/*
 * Shows one-button MaterialDialog messages from static state, keeping the caller's listener and
 * the dialog so dismiss() can close it later. showError and showErrorCode fill in a localized
 * error title and OK label and pass through to showMessage; showQuestion builds the same dialog
 * but wires different dismiss and button listener classes. Each show resets the shown flag, and
 * the static setters and getters let other classes read or change the dialog, listener and flag.
 */
package com.ralvetro.crypttalk.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.R;

import app.dialogs.MessageBoxActionListener;
import app.dialogs.MessageBoxButtonListener;
import app.dialogs.MessageBoxCloseListener;
import app.dialogs.MessageBoxDismissListener;
import app.logging.LogManager;

public class MessageBox {
    public static MaterialDialog dialog;
    public static MessageBoxEventListener listener;
    public static boolean shown;

    public static boolean isShown() {
        return shown;
    }

    public static MessageBoxEventListener getListener() {
        return listener;
    }

    public static void dismiss() {
        // With no stored dialog the listener is kept; otherwise both are cleared even if dismiss
        // throws, and the error is only logged.
        if (dialog != null) {
            try {
                dialog.dismiss();
                listener = null;
                dialog = null;
            } catch (Exception e) {
                LogManager.appLogger.error(e.getMessage());
                listener = null;
                dialog = null;
            }
        }
    }

    public static boolean setShown(final boolean shown) {
        MessageBox.shown = shown;
        return MessageBox.shown;
    }

    public static MaterialDialog setDialog(final MaterialDialog dialog) {
        MessageBox.dialog = dialog;
        return MessageBox.dialog;
    }

    public static MessageBoxEventListener setListener(final MessageBoxEventListener listener) {
        MessageBox.listener = listener;
        return MessageBox.listener;
    }

    public static void showError(Context context, String message, MessageBoxEventListener listener) {
        showMessage(context, context.getString(R.string.global_ui_error), message, context.getString(R.string.global_uicontrol_ok), listener);
    }

    public static void showErrorCode(Context context, String message, int errorCode, MessageBoxEventListener listener) {
        // The code goes in brackets after the message, so "Failed" with 42 shows "Failed (42)".
        showMessage(context, context.getString(R.string.global_ui_error), message + " (" + errorCode + ")", context.getString(R.string.global_uicontrol_ok), listener);
    }

    public static void showMessage(Context context, String title, String message, String buttonLabel, MessageBoxEventListener listener) {
        MessageBox.listener = listener;
        // After this reset only setShown changes the flag.
        shown = false;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.positiveColor(context.getColor(R.color.PositiveColorNormal));
        builder.title(title);
        builder.content(message);
        builder.positiveText(buttonLabel);
        builder.dismissListener(new MessageBoxDismissListener());
        builder.onPositive(new MessageBoxButtonListener());
        // A previous dialog still in the field is replaced without being dismissed.
        dialog = builder.show();
    }

    public static void showQuestion(Context context, String title, String message, String buttonLabel, MessageBoxEventListener listener) {
        MessageBox.listener = listener;
        shown = false;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.positiveColor(context.getColor(R.color.PositiveColorNormal));
        builder.title(title);
        builder.content(message);
        builder.positiveText(buttonLabel);
        builder.dismissListener(new MessageBoxCloseListener());
        builder.onPositive(new MessageBoxActionListener());
        dialog = builder.show();
    }

    public interface MessageBoxEventListener {
        void onMessageBoxClosed();
    }
}
