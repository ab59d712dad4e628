/*
 * Runs after the floating action button menu closes: when a close listener was given, it detaches
 * the speed-dial menu adapter from each button the handler returns and then calls onClosed. With a
 * null listener the run does nothing at all, so the adapters stay attached.
 */
package app.dialogs;

import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import java.util.List;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class FabCloseRunnable implements Runnable {

    public final FloatingActionButtonHandler.FabCloseListener listener;
    public final FloatingActionButtonHandler handler;

    public FabCloseRunnable(FloatingActionButtonHandler handler, FloatingActionButtonHandler.FabCloseListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            List<FloatingActionButton> buttons = FloatingActionButtonHandler.getButtons(handler);
            for (FloatingActionButton button : buttons) {
                button.setSpeedDialMenuAdapter(null);
            }

            listener.onClosed();
        }
    }
}
