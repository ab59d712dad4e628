package app.contact.ui;

import com.ralvetro.crypttalk.utils.MessageBox;

/**
 * Listener for the network error message box shown by ContactDetailResultCallback.
 */
public class NetworkErrorDismissListener implements MessageBox.MessageBoxEventListener {

    private final ContactDetailResultCallback owner;

    public NetworkErrorDismissListener(final ContactDetailResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Closing the message box triggers no further action.
     */
    @Override
    public void onMessageBoxClosed() {
    }
}
