/*
 * Handles a click by asking the view holder to open the file of the bound message.
 */
package app.ui.adapters.message;

import android.view.View;

import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;

import app.model2.MessageViewModel;

public class MessageSecondActionListener implements View.OnClickListener{
    public final ConversationAdapter.GeneralViewHolder holder;
    public final MessageViewModel message;

    public MessageSecondActionListener(ConversationAdapter.GeneralViewHolder holder, MessageViewModel message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ConversationAdapter.GeneralViewHolder.invokeOpenFile(holder, message);
    }
}
