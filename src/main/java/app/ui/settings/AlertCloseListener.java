/*
 * MessageBox close listener that holds its NotificationSendCallback owner; closing the box
 * triggers no action.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.utils.MessageBox;

public class AlertCloseListener implements MessageBox.MessageBoxEventListener {
    public final NotificationSendCallback owner;

    public AlertCloseListener(NotificationSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageBoxClosed() {
    }
}
