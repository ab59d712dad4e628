/*
 * Message box listener for the contact-detail error path; closing the box triggers no action.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.utils.MessageBox;

public class ContactDetailMessageBoxListener implements MessageBox.MessageBoxEventListener {
    /**
     * Kept so the callback that opened the box stays reachable from the listener.
     */
    public final ContactDetailResultCallback parent;

    public ContactDetailMessageBoxListener(ContactDetailResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessageBoxClosed() {
        // nothing to do
    }
}
