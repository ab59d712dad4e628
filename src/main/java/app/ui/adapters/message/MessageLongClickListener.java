/*
 * Handles a long press on a message by showing a list dialog of actions. Outgoing files get the
 * file action list and every other type gets the message action list. The chosen entry is handled
 * by the adapter's MessageOptionsListener for this message.
 */
package app.ui.adapters.message;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.enums.MessageType;

import app.model2.MessageViewModel;

public class MessageLongClickListener implements View.OnLongClickListener{
    public final ConversationAdapter.GeneralViewHolder holder;
    public final MessageType type;
    public final MessageViewModel message;

    public MessageLongClickListener(ConversationAdapter.GeneralViewHolder holder, MessageType type, MessageViewModel message) {
        this.holder = holder;
        this.type = type;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder alertDialogBuilder;
        // The dialog is built from the adapter's context, obtained through a static accessor.
        alertDialogBuilder = new AlertDialog.Builder(ConversationAdapter.getContext(holder.adapter));
        // Only the item array differs between the two branches. Both branches create a new options
        // listener bound to the same message.
        if(type == MessageType.OUTGOING_FILE)
            alertDialogBuilder.setItems(R.array.file_item_actions, holder.adapter.new MessageOptionsListener(message));
        else
            alertDialogBuilder.setItems(R.array.message_item_actions, holder.adapter.new MessageOptionsListener(message));
        alertDialogBuilder.show();
        // Returning true consumes the long press, so no regular click fires after it.
        return true;
    }
}
