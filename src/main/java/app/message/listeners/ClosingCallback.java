/*
 * A count callback that closes the Dismissable it was given, whatever count arrives.
 */
package app.message.listeners;

import app.contract.Dismissable;
import app.contract.MessageManager;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

public class ClosingCallback implements MessageManager.CountCallback {

    public final ConversationFragment fragment;
    public final Dismissable callback;

    public ClosingCallback(ConversationFragment fragment, Dismissable callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onCount(int result) {
        if(callback != null) {
            callback.dismiss();
        }
    }
}
