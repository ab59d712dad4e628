/*
 * Handles a click by asking the conversation view holder to cancel the download of the message
 * this listener was created with.
 */
package app.ui.adapters.message;

import android.view.View;

import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;

import app.model2.MessageViewModel;

public class MessageActionClickListener implements View.OnClickListener{
    public final ConversationAdapter.GeneralViewHolder holder;
    public final MessageViewModel message;

    public MessageActionClickListener(ConversationAdapter.GeneralViewHolder holder, MessageViewModel message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ConversationAdapter.GeneralViewHolder.invokeCancelDownload(holder, message);
    }
}
