/*
 * Sends typed text for a ConversationFragment. run builds a message for the chat's contact through
 * encryptionManager, appends it to messageManager2, then empties the input field.
 */
package app.message.listeners;

import app.messages.cache.Message;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

public class SendMessageRunnable implements Runnable {

    public final ConversationFragment fragment;
    public final String text;

    public SendMessageRunnable(ConversationFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        Message message = fragment.encryptionManager.createMessage(text, ConversationFragment.getContact(fragment), null);
        fragment.messageManager2.addMessage(message);
        // The field is cleared only after the message is queued, and the text comes from the
        // constructor copy, not from the field.
        fragment.messageEditText.setText("");
    }
}
