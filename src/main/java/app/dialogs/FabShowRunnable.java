/*
 * Runs once the floating action buttons are shown: it detaches the speed-dial menu adapter from
 * each button the handler returns, whether or not a listener was given, then calls onShown when a
 * listener exists.
 */
package app.dialogs;

import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import java.util.List;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class FabShowRunnable implements Runnable {

    public final FloatingActionButtonHandler.FabShowListener listener;
    public final FloatingActionButtonHandler handler;

    public FabShowRunnable(FloatingActionButtonHandler handler, FloatingActionButtonHandler.FabShowListener listener) {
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
            listener.onShown();
        }
    }
}
