/*
 * Runs once the floating action buttons are hidden: it detaches the speed-dial menu adapter from
 * each button the handler returns, whether or not a listener was given, then calls onHidden when a
 * listener exists.
 */
package app.dialogs;

import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import java.util.List;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class FabHideRunnable implements Runnable {

    public final FloatingActionButtonHandler.FabHideListener listener;
    public final FloatingActionButtonHandler handler;

    public FabHideRunnable(FloatingActionButtonHandler handler, FloatingActionButtonHandler.FabHideListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<FloatingActionButton> buttons = FloatingActionButtonHandler.getButtons(handler);
        for (FloatingActionButton button : buttons) {
            button.setSpeedDialMenuAdapter(null);
        }

        if (listener != null) {
            listener.onHidden();
        }
    }
}
