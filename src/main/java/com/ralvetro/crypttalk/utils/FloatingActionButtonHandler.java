package com.ralvetro.crypttalk.utils;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.CryptTalkApplication;

import app.dialogs.FabCloseRunnable;
import app.dialogs.FabHideRunnable;
import app.dialogs.FabShowRunnable;

import java.util.ArrayList;
import java.util.List;

import uk.co.markormesher.android_fab.FloatingActionButton;

/**
 * Drives a group of FloatingActionButtons together. The delayed runnables receive the listener and
 * run after the given delay.
 */
public class FloatingActionButtonHandler {
    public List<FloatingActionButton> buttons;

    public FloatingActionButtonHandler() {
        buttons = new ArrayList<>();
    }

    // Accessor used by the delayed runnables
    public static List getButtons(FloatingActionButtonHandler handler) {
        return handler.buttons;
    }

    public boolean isAnyExpanded() {
        for (FloatingActionButton button : buttons) {
            if (button.isSpeedDialMenuOpen()) {
                return true;
            }
        }
        return false;
    }

    public void setButtons(@NonNull FloatingActionButton... items) {
        // A new list is created rather than clearing the old one, so a list already returned by
        // getButtons() is left unchanged.
        buttons = new ArrayList<>();
        for (FloatingActionButton item : items) {
            buttons.add(item);
        }
    }

    public void clearButtons() {
        buttons.clear();
    }

    /**
     * When any button has its menu open, the listener is handed to a runnable after 200 ms. Otherwise
     * the cover colours are made transparent and the listener, if not null, is called at once.
     */
    public void close(FabCloseListener listener) {
        boolean hadOpenButtons = false;
        for (FloatingActionButton button : buttons) {
            if (button.isSpeedDialMenuOpen()) {
                hadOpenButtons = true;
                button.closeSpeedDialMenu();
            }
        }

        if (hadOpenButtons) {
            // new Handler() binds to the calling thread's Looper, so these methods must run on a
            // thread that has one.
            new Handler().postDelayed(new FabCloseRunnable(this, listener), 200);
        } else {
            for (FloatingActionButton button : buttons) {
                button.setContentCoverColour(CryptTalkApplication.getAppContext().getColor(android.R.color.transparent));
            }
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    public void hide(FabHideListener listener) {
        // The delay is 100 ms, or 200 ms when at least one button had its menu open and got it closed.
        long delay = 100;
        for (FloatingActionButton button : buttons) {
            if (button.isSpeedDialMenuOpen()) {
                delay = 200;
                button.closeSpeedDialMenu();
            }
            button.hide(false);
        }
        new Handler().postDelayed(new FabHideRunnable(this, listener), delay);
    }

    public void show(FabShowListener listener) {
        for (FloatingActionButton button : buttons) {
            button.show();
        }
        new Handler().postDelayed(new FabShowRunnable(this, listener), 100);
    }

    public interface FabCloseListener {
        void onClosed();
    }

    public interface FabHideListener {
        void onHidden();
    }

    public interface FabShowListener {
        void onShown();
    }
}
