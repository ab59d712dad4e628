/*
 * Message box listener for MainActivity; closing the box has no effect.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.utils.MessageBox;

public class MainMessageBoxListener implements MessageBox.MessageBoxEventListener {
    public final MainActivity activity;

    public MainMessageBoxListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageBoxClosed() {
        // nothing to do
    }
}
