/*
 * Shows one conversation as a RecyclerView list of HeaderViewModel rows, choosing date-separator,
 * message or status holders from each item's layout id. Message rows get click, long-click and
 * three action-button listeners on each bind. Those actions reach the hosting fragment through
 * MessageActionListener. Download and cancel put the row in a busy state and pass the holder as
 * Dismissable, so the host can hide the indicator and re-enable the buttons by calling dismiss.
 * The fragment given to the constructor must implement MessageActionListener. The adapter keeps
 * its own list and sends the matching RecyclerView notifications when it adds, removes or clears
 * items.
 */
package com.ralvetro.crypttalk.adapters.message;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.adapters.message.MessageActionClickListener;
import app.ui.adapters.message.MessageClickListener;
import app.ui.adapters.message.MessageLongClickListener;
import app.ui.adapters.message.MessageSecondActionListener;
import app.ui.adapters.message.MessageThirdActionListener;
import app.ui.binding.ConversationDateItemBinding;
import app.ui.binding.ConversationStateItemBinding;
import app.ui.binding.FileMessageItemBinding;
import app.contract.Dismissable;
import app.contract.MessageManager;
import app.logging.LogManager;
import app.messages.cache.Message;
import app.model2.DateSeparatorItem;
import app.model2.HeaderViewModel;
import app.model2.MessageStatusViewModel;
import app.model2.MessageViewModel;
import app.dialogs.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Adapter-owned list; every adapter position indexes straight into it, so it must only change
     * through the methods below, which also notify the view.
     */
    public List<HeaderViewModel> messages;

    public Context context;

    public MessageManager presenter;
    /**
     * Set by casting the host fragment, and used by every message holder and options dialog to
     * report user actions.
     */
    public MessageActionListener listener;

    public static Context getContext(ConversationAdapter adapter)
    {
        return adapter.context;
    }

    /**
     * Throws ClassCastException if the fragment does not implement MessageActionListener. The
     * items are copied into a new ArrayList, so later adds or removes on the caller's list do not
     * change what the adapter shows.
     */
    public ConversationAdapter(Fragment fragment, List<HeaderViewModel> items, MessageManager presenter)
    {
        this.context = fragment.getContext();

        this.listener = (MessageActionListener) fragment;
        this.presenter = presenter;

        this.messages = new ArrayList<>();
        this.messages.addAll(items);
    }

    @Override
    public int getItemCount()
    {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the item's layout id. Only 0 (date separator), 1 (message) and 2
        // (status) are handled by the create and bind switches.
        return messages.get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        // The holder's view type came from getItemViewType for this same position, which is what
        // makes the casts below match the item's class.
        switch (holder.getItemViewType())
        {
            case 0:
                DateSeparatorItem dateSeparator = (DateSeparatorItem) messages.get(position);

                TextViewHolder textHolder = (TextViewHolder) holder;
                textHolder.bind(dateSeparator);
                break;

            case 1:
                MessageViewModel message = (MessageViewModel) messages.get(position);

                GeneralViewHolder generalHolder = (GeneralViewHolder) holder;
                generalHolder.bindMessage(message);
                break;

            case 2:
                MessageStatusViewModel stateMessage = (MessageStatusViewModel) messages.get(position);

                FileViewHolder fileHolder = (FileViewHolder) holder;
                fileHolder.bind(stateMessage);
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int viewType)
    {
        // Stays null for any view type other than 0, 1 or 2.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());

        switch (viewType)
        {
            case 0:

                ConversationDateItemBinding textBinding = ConversationDateItemBinding.inflate(layoutInflater, container, false);
                holder = new TextViewHolder(textBinding);
                break;

            case 1:

                FileMessageItemBinding fileBinding = FileMessageItemBinding.inflate(layoutInflater, container, false);
                GeneralViewHolder generalHolder = new GeneralViewHolder(fileBinding);
                holder = generalHolder;
                break;

            case 2:

                ConversationStateItemBinding stateBinding = ConversationStateItemBinding.inflate(layoutInflater, container, false);
                FileViewHolder stateHolder = new FileViewHolder(stateBinding);
                holder = stateHolder;
                break;
        }
        return holder;
    }

    public void addMessage(HeaderViewModel message)
    {
        this.messages.add(message);
        // The new item is appended, so its position is the last index; with 3 items before the
        // add, it is inserted at position 3.
        this.notifyItemInserted(messages.size() - 1);
    }

    public void removeMessage(HeaderViewModel message)
    {
        // indexOf relies on equals and finds only the first match, so only one of several equal
        // entries is removed per call.
        int index = this.messages.indexOf(message);

        // Absent items give -1; the method logs and returns without touching the list or
        // notifying.
        if (index == -1 || index >= messages.size())
        {
            LogManager.expLogger.error("Conversation cannot be removed with index:" + index);
            return;
        }

        this.messages.remove(index);
        this.notifyItemRemoved(index);
    }

    public void clearMessages()
    {
        this.messages.clear();
        // Every position is gone, so a full data-set refresh is used instead of per-item removal
        // notices.
        this.notifyDataSetChanged();
    }

    /**
     * Holder for date separator rows (view type 0).
     */
    class TextViewHolder extends RecyclerView.ViewHolder
    {
        public final ConversationDateItemBinding binding;

        public TextViewHolder(final ConversationDateItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DateSeparatorItem data)
        {
            this.binding.setViewModel(data);
            // Applies the new view model immediately instead of on the next frame, so the row is
            // already correct when RecyclerView measures it.
            this.binding.executePendingBindings();
        }
    }

    /**
     * Holder for status rows (view type 2), despite its name.
     */
    class FileViewHolder extends RecyclerView.ViewHolder
    {
        public final ConversationStateItemBinding binding;

        public FileViewHolder(final ConversationStateItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MessageStatusViewModel data)
        {
            this.binding.setViewModel(data);
            this.binding.executePendingBindings();
        }
    }

    /**
     * Holder for message rows (view type 1). Its buttons and indicator come from ButterKnife,
     * while its text comes from data binding on the same root view.
     */
    public class GeneralViewHolder extends RecyclerView.ViewHolder implements Dismissable
    {
        public final FileMessageItemBinding binding;
        public final ConversationAdapter adapter = ConversationAdapter.this;

        @BindView(R.id.download_indicator)
        public AVLoadingIndicatorView downloadIndicator;

        @BindView(R.id.message_bubble_text)
        public TextView messageBubble;

        @BindView(R.id.btn_file_download)
        public Button btnDownload;

        @BindView(R.id.btn_file_cancel)
        public Button btnCancel;

        @BindView(R.id.btn_file_view)
        public Button btnView;

        /**
         * Holds the last bound message's time as HH:mm, such as "09:30"; it stays empty until
         * bindMessage runs.
         */
        public String timeText;

        public GeneralViewHolder(final FileMessageItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            this.timeText = "";

            // Fills the @BindView fields from the same root that data binding inflated; they are
            // null until this call.
            ButterKnife.bind(this, binding.getRoot());
        }

        public static void invokeStartDownload(GeneralViewHolder holder, MessageViewModel model)
        {
            holder.startDownload(model);
        }

        public static void invokeCancelDownload(GeneralViewHolder holder, MessageViewModel model)
        {
            holder.cancelDownload(model);
        }

        public static void invokeOpenFile(GeneralViewHolder holder, MessageViewModel model)
        {
            holder.openFile(model);
        }

        /**
         * Shows the indicator and disables the buttons before notifying the host. The host gets
         * this holder as Dismissable and calls dismiss to undo both.
         */
        public final void startDownload(MessageViewModel model)
        {
            downloadIndicator.setVisibility(View.VISIBLE);
            setButtonsEnabled(false);

            listener.onMessageDownload(model, this);
        }

        public final void cancelDownload(MessageViewModel model)
        {
            downloadIndicator.setVisibility(View.VISIBLE);
            setButtonsEnabled(false);

            listener.onMessageCancel(model, this);
        }

        /**
         * Only disables the buttons; no indicator is shown. The buttons come back only through
         * dismiss.
         */
        public final void openFile(MessageViewModel model)
        {
            setButtonsEnabled(false);

            listener.onMessageOpened(model);
        }

        public void bindMessage(MessageViewModel viewModel)
        {
            this.binding.setViewModel(viewModel);
            this.binding.executePendingBindings();

            // Moves a COMPOSED message to ENCRYPTING and a RECEIVED one to DECRYPTING each time
            // the row is bound. A later rebind sees the new state and leaves it unchanged.
            if (viewModel.getMessage().getState() == MessageStates.COMPOSED) {
                viewModel.getMessage().setState(MessageStates.ENCRYPTING);
            }
            else if (viewModel.getMessage().getState() == MessageStates.RECEIVED) {
                viewModel.getMessage().setState(MessageStates.DECRYPTING);
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

            // Incoming messages show their received time, all others their sent time. A message
            // sent at 14:05 shows "14:05" in 24-hour form.
            Date date = (viewModel.getMessage().getDirection() == MessageDirections.INCOMING) ? viewModel.getMessage().getDates().getReceivedDate() : viewModel.getMessage().getDates().getSentDate();
            timeText = dateFormat.format(date);

            MessageType messageType = Message.parseMessageType(viewModel.getMessage().getMessageType());

            // Holders are reused, so the listener is set to null in the other branch; otherwise an
            // incoming file row could keep a listener from a previously bound message.
            if (messageType != MessageType.INCOMING_FILE) {
                messageBubble.setOnLongClickListener(new MessageLongClickListener(this, messageType, viewModel));
            }
            else {
                messageBubble.setOnLongClickListener(null);
            }

            // Only file messages, incoming or outgoing, react to a plain click on the bubble; for
            // other types the listener is cleared for the same reuse reason.
            if (messageType == MessageType.INCOMING_FILE || messageType == MessageType.OUTGOING_FILE) {
                messageBubble.setOnClickListener(new MessageClickListener(this, messageType, viewModel));
            }
            else {
                messageBubble.setOnClickListener(null);
            }

            // New listeners are built on every bind so they hold this row's current view model,
            // not one from an earlier position.
            btnDownload.setOnClickListener(new MessageActionClickListener(this, viewModel));
            btnCancel.setOnClickListener(new MessageSecondActionListener(this, viewModel));
            btnView.setOnClickListener(new MessageThirdActionListener(this, viewModel));

            // Pushes to the views any view-model changes made after the first
            // executePendingBindings above, such as the state change.
            binding.executePendingBindings();
        }

        public String getTimeText()
        {
            return timeText;
        }

        @Override
        public void dismiss()
        {
            downloadIndicator.setVisibility(View.GONE);
            setButtonsEnabled(true);
        }

        /**
         * Disabled buttons are shown at half opacity and enabled ones at full. Each button is
         * skipped if its field is null, for example before ButterKnife has bound it.
         */
        public final void setButtonsEnabled(boolean enabled)
        {
            if (btnView != null)
            {
                btnView.setEnabled(enabled);
                btnView.setAlpha((enabled ? 1.0f : 0.5f));
            }
            if (btnCancel != null)
            {
                btnCancel.setEnabled(enabled);
                btnCancel.setAlpha((enabled ? 1.0f : 0.5f));
            }
            if (btnDownload != null)
            {
                btnDownload.setEnabled(enabled);
                btnDownload.setAlpha((enabled ? 1.0f : 0.5f));
            }
        }
    }

    /**
     * Handles an options dialog for one message. Choice 0 downloads a file message or deletes any
     * other message, and choice 1 opens it. Other choices do nothing.
     */
    public class MessageOptionsListener implements DialogInterface.OnClickListener
    {
        public MessageViewModel message;

        public MessageOptionsListener(MessageViewModel message)
        {
            this.message = message;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
                case 0:

                    // file messages
                    if (AppUtils.isFileMessage(message.getMessage()))
                    {
                        // No holder is involved here, so null is passed where the row actions pass
                        // a Dismissable.
                        listener.onMessageDownload(message, null);
                    }
                    // other message types
                    else
                    {
                        listener.onMessageDeleted(message);
                    }
                    break;

                case 1:

                    listener.onMessageOpened(message);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Must be implemented by the fragment passed to the constructor. The download and cancel calls
     * carry a Dismissable that, when not null, ends the row's busy state.
     */
    public interface MessageActionListener
    {
        void onMessageDeleted(MessageViewModel message);

        void onMessageOpened(final MessageViewModel message);

        void onMessageDownload(final MessageViewModel message, final Dismissable dialog);

        void onMessageCancel(final MessageViewModel message, final Dismissable dialog);
    }
}
