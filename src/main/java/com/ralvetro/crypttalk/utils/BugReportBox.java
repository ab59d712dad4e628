/*
 * Shows one bug-report dialog at a time from static state: a text input, a checkbox prompt, send
 * and cancel buttons, and a dismiss listener, each handled by a separate listener class. show()
 * stores the caller's listener and resets the sending and cancelled flags before building the
 * dialog, and dismissDialog() clears the stored dialog and listener. The public static setters
 * return the value they just stored, and the getters expose the same fields, so any class can read
 * or change this shared state between show and dismiss.
 */
package com.ralvetro.crypttalk.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvetro.crypttalk.R;

import app.dialogs.BugReportCheckedListener;
import app.dialogs.BugReportDismissListener;
import app.dialogs.BugReportNegativeListener;
import app.dialogs.BugReportPositiveListener;
import app.dialogs.BugReportTextListener;
import app.logging.LogManager;

public class BugReportBox {
    public static boolean enabled = true;
    public static MaterialDialog dialog;
    public static BugReportBoxEventListener listener;
    public static String reportText = "";

    public static boolean sending;
    public static boolean cancelled;
    public static ColorStateList buttonColors;

    static {
        // ColorStateList uses the first entry whose states all match, so a pressed widget is blue
        // whatever else holds, an unchecked widget is green even when disabled, red applies only
        // to checked disabled widgets, and black only to checked enabled ones.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                Color.BLUE,
                Color.GREEN,
                Color.RED,
                Color.BLACK
        };
        buttonColors = new ColorStateList(states, colors);
    }

    public static boolean isSending() {
        return sending;
    }

    public static boolean isCancelled() {
        return cancelled;
    }

    public static boolean setSending(final boolean sending) {
        BugReportBox.sending = sending;
        return BugReportBox.sending;
    }

    public static BugReportBoxEventListener getListener() {
        return listener;
    }

    public static boolean setCancelled(final boolean cancelled) {
        BugReportBox.cancelled = cancelled;
        return BugReportBox.cancelled;
    }

    public static String getReportText() {
        return reportText;
    }

    public static BugReportBoxEventListener setListener(final BugReportBoxEventListener listener) {
        BugReportBox.listener = listener;
        return BugReportBox.listener;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean setEnabled(final boolean enabled) {
        BugReportBox.enabled = enabled;
        return BugReportBox.enabled;
    }

    public static String setReportText(final String reportText) {
        BugReportBox.reportText = reportText;
        return BugReportBox.reportText;
    }

    public static MaterialDialog setDialog(final MaterialDialog dialog) {
        BugReportBox.dialog = dialog;
        return BugReportBox.dialog;
    }

    public static void show(Context context, BugReportBoxEventListener listener) {
        BugReportBox.listener = listener;
        // Both flags are reset on every show so values left by a previous dialog do not carry
        // over.
        cancelled = false;
        sending = false;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.positiveColor(context.getColor(R.color.PositiveColorNormal));
        builder.negativeColor(context.getColor(R.color.NegativeColorNormal));
        builder.title(context.getString(R.string.myinfo_btn_report_bug));
        builder.content(context.getString(R.string.android_report_a_bug_description));
        builder.positiveText(context.getString(R.string.messages_send));
        builder.negativeText(context.getString(R.string.global_uicontrol_cancel));
        builder.choiceWidgetColor(buttonColors);
        builder.widgetColor(context.getColor(R.color.NegativeColorNormal));
        // The delete-log checkbox starts checked.
        builder.checkBoxPrompt(context.getString(R.string.android_report_a_bug_delete_log_after_send),
                true, new BugReportCheckedListener());
        builder.inputType(1);
        // The input starts empty; reportText is not used to prefill it.
        builder.input(context.getString(R.string.android_report_a_bug_placeholder),
                "", new BugReportTextListener());
        builder.dismissListener(new BugReportDismissListener());
        builder.onPositive(new BugReportNegativeListener());
        builder.onNegative(new BugReportPositiveListener());
        // A dialog still held in the field is replaced without being dismissed.
        dialog = builder.show();
    }

    public static void dismissDialog() {
        // With no stored dialog the listener is left as it is; otherwise both fields are cleared
        // whether dismiss succeeds or throws, and a failure is only logged.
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

    public interface BugReportBoxEventListener {

        void onSelectionBoxSend(String text, boolean deleteAfterSend);

        void onSelectionBoxCanceled();
    }

}
