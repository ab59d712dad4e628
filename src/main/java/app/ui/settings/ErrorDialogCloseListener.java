/*
 * Close handler for the error box that AcceptCallback shows. Closing the box starts nothing
 * further, so the notification keeps its current state.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.utils.MessageBox;

public class ErrorDialogCloseListener implements MessageBox.MessageBoxEventListener {

    private final AcceptCallback owner;

    ErrorDialogCloseListener(AcceptCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMessageBoxClosed()
    {
        // Do nothing
    }
}
