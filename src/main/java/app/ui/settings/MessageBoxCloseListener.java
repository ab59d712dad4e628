/*
 * Close listener for the contact request error box. Closing does nothing, and the owning callback
 * is only kept as a field.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.utils.MessageBox;

public class MessageBoxCloseListener implements MessageBox.MessageBoxEventListener {

    public final ContactRequestResultCallback owner;

    public MessageBoxCloseListener(ContactRequestResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageBoxClosed() {
    }
}
