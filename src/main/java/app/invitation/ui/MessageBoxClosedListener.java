/*
 * Closes out the search error box. Closing it does nothing further.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.utils.MessageBox;

public class MessageBoxClosedListener implements MessageBox.MessageBoxEventListener {
    public final ContactSearchResultCallback parent;

    public MessageBoxClosedListener(ContactSearchResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessageBoxClosed() {
    }
}
