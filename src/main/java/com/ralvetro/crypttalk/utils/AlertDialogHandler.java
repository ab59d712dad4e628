/*
 * Builds a yes/no AlertDialog whose two buttons report back through the stored DialogListener, and
 * ties the handler's lifetime to the EventBus: the constructor registers it, and release()
 * dismisses any shown dialog, drops all three references and unregisters. release() runs when
 * called directly, through releaseHandler, or when an ApplicationToBackgroundEvent arrives on the
 * main thread, so show() must come before any of these because builder is null afterwards.
 */
package com.ralvetro.crypttalk.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.AlertNegativeListener;
import app.dialogs.AlertPositiveListener;
import app.event.ApplicationToBackgroundEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlertDialogHandler {
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public DialogListener listener;

    public AlertDialogHandler(Context context, String title, String message, DialogListener listener) {
        this.listener = listener;
        builder = new AlertDialog.Builder(context);

        builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new AlertPositiveListener(this))
                .setNegativeButton(android.R.string.no, new AlertNegativeListener(this));

        // Registration lasts until release(); a handler that is never released stays reachable
        // from the default EventBus.
        EventBus.getDefault().register(this);
    }

    // Accessors used by the button listeners
    public static DialogListener getListener(AlertDialogHandler handler) {
        return handler.listener;
    }

    public static void releaseHandler(AlertDialogHandler handler) {
        handler.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToBackground(ApplicationToBackgroundEvent event) {
        release();
    }

    public final void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The fields are cleared even when no dialog was shown, so getListener returns null after
        // release.
        dialog = null;
        listener = null;
        builder = null;

        EventBus.getDefault().unregister(this);
    }

    public void show() {
        dialog = builder.show();
    }

    public interface DialogListener {
        void onPositive();

        void onNegative();
    }
}
