/*
 * Decides on a click whether the bound message starts or cancels a download. The choice depends on
 * the message type and the message's current state, and both actions go through static helpers on
 * the view holder.
 */
package app.ui.adapters.message;

import android.view.View;

import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;

import app.model2.MessageViewModel;

public class MessageClickListener implements View.OnClickListener{
    public final ConversationAdapter.GeneralViewHolder holder;
    public final MessageType type;
    public final MessageViewModel message;

    public MessageClickListener(ConversationAdapter.GeneralViewHolder holder, MessageType type, MessageViewModel message) {
        this.holder = holder;
        this.type = type;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Outgoing files, and messages already in DOWNLOADED state, take the start path. Any other
        // combination of type and state cancels instead.
        if (type == MessageType.OUTGOING_FILE || message.getMessage().getState() == MessageStates.DOWNLOADED){
            ConversationAdapter.GeneralViewHolder.invokeStartDownload(holder, message);
        } else
            ConversationAdapter.GeneralViewHolder.invokeCancelDownload(holder, message);
    }
}
