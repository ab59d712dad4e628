/*
 * Base for conversation screens; subclasses decide read-receipt support, the participants and the
 * conversation id. It keeps the model list items in step with the ConversationAdapter.
 * buildMessageItems turns the whole message list into date separators, message rows and at most
 * one status row. addMessage appends one message to both items and the adapter. Both methods share
 * lastMessageDate as the start of the current time group. The host must implement MessageActions;
 * onCreate injects and calls it, onCreateView binds and configures the views, and onResume
 * attaches the adapter unless a restore is pending.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.views.AnimatedButton;

import d.d.a.ui.ToolbarFragment;
import app.contract.MessageManager;
import app.contract.ScreenTracker;
import app.contract.MessageActions;
import app.contract.AttachmentManager;
import app.contract.Dismissable;
import app.ui.SwipeDeleteCallback;
import app.message.listeners.ConversationItemInsertListener;
import app.message.listeners.MessageTextWatcher;
import app.message.listeners.FileViewCallback;
import app.messages.cache.Message;
import app.model.SipContact;
import app.chat.net.ChatApi;
import app.dialogs.AppUtils;
import app.model2.HeaderViewModel;
import app.model2.DateSeparatorItem;
import app.model2.MessageViewModel;
import app.model2.MessageStatusViewModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public abstract class BaseConversationFragment extends ToolbarFragment implements ConversationAdapter.MessageActionListener, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.message_edit_text) public EditText messageEditText;
    @BindView(R.id.btn_send_message) public AnimatedButton sendButton;
    @BindView(R.id.btn_file_option) public Button fileOptionButton;
    @BindView(R.id.char_counter) public TextView charCounter;

    /**
     * Host activity, cast in onAttach and set back to null in onDetach; onCreate and the menu
     * handlers depend on it.
     */
    public MessageActions listener;

    public Unbinder unbinder;
    /**
     * Must match the adapter's contents; addMessage applies each add and remove to both lists in
     * the same order.
     */
    public List<HeaderViewModel> items;
    public ConversationAdapter adapter;
    public List<Message> messages;
    /**
     * Start date of the current group, not the date of the newest message; new messages are
     * compared with it.
     */
    public Date lastMessageDate;
    public RecyclerView recyclerView;
    public ObservableList.OnListChangedCallback<ObservableList<Message>> messageListCallback;
    /**
     * Set through setPendingRestore; it makes the next onResume skip scrolling and adapter
     * assignment.
     */
    public boolean pendingRestore;

    @Inject public SharedPreferences preferences;
    @Inject public MessageManager encryptionManager;
    @Inject public AttachmentManager messageManager;
    @Inject public ScreenTracker conversationManager;
    @Inject public ChatApi attachmentManager;
    @Inject public RemoteParametersManager remoteParameters;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MessageActions) {
            listener = (MessageActions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before injection here, and onAttach has already set listener for the
        // setVisible call.
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        messageListCallback = new ConversationItemInsertListener(this);
        listener.setVisible(false);
        // fade in
        setEnterTransition(new Fade(Fade.IN));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Boolean.valueOf is true only for "true", in any letter case; a null or any other value
        // hides the file button.
        if (!Boolean.valueOf(remoteParameters.getParameterValue("FileTransferEnabled"))) {
            fileOptionButton.setVisibility(View.GONE);
        }

        recyclerView = view.findViewById(R.id.conversation_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // Stacking from the end makes a short conversation sit at the bottom, near the input
        // field.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeDeleteCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);

        messageEditText.addTextChangedListener(new MessageTextWatcher(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btn_file_option)
    public void onFileOptionPressed(View v) {
        listener.showMenu(v, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each recognised menu id passes the participants and conversation id to one listener
        // method and reports the click as handled; other ids return false.
        switch (item.getItemId()) {
            case R.id.action_choose_a_file:
                listener.onDelete(getParticipants(), getConversationId());
                return true;
            case R.id.action_choose_from_gallery:
                listener.onForward(getParticipants(), getConversationId());
                return true;
            case R.id.action_take_a_photo:
                listener.onCopy(getParticipants(), getConversationId());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy creation lets a resume come before any message is added without a null check
        // elsewhere.
        if (items == null) {
            items = new ArrayList<>();
        }

        // Only scroll when there is something to show and no restore is pending.
        if (!items.isEmpty() && !pendingRestore) {
            // scroll programmatically to the last message
            recyclerView.smoothScrollToPosition(items.size() - 1);
        }

        if (!pendingRestore) {
            recyclerView.setAdapter(adapter);
        }

        // clear attachments
        messageManager.clearAttachments();
        // Reset so that a pending restore affects only this one resume.
        pendingRestore = false;
    }

    /**
     * Builds a new list from messages without touching the items field, and returns an empty list
     * for a null or empty messages list. It does set lastMessageDate to the start of the last
     * group built, so a later addMessage keeps grouping from there.
     */
    public List<HeaderViewModel> buildMessageItems() {
        List<HeaderViewModel> items = new ArrayList<>();

        if (messages != null && !messages.isEmpty()) {
            // group all messages by the date they have been sent/received
            TreeMap<Date, List<Message>> messagesPerDay = new TreeMap<>();

            // group by the right sent or received date
            Message firstMessage = messages.get(0);
            List<Message> messageForDay = new ArrayList<>();
            messageForDay.add(firstMessage);
            // The sent date is preferred and the received date is the fallback, whatever the
            // message's direction.
            lastMessageDate = firstMessage.getDates().getSentDate() != null
                    ? firstMessage.getDates().getSentDate() : firstMessage.getDates().getReceivedDate();
            messagesPerDay.put(lastMessageDate, messageForDay);

            // group the rest of the messages based on day
            for (int k = 1; k < messages.size(); k++) {
                Message message = messages.get(k);
                // prefer the sent date, fall back to the received date
                Date messageDate = message.getDates().getSentDate() != null
                        ? message.getDates().getSentDate() : message.getDates().getReceivedDate();

                // Each message is compared with the group's start date, not with the previous
                // message, so a chain of closely spaced messages can still split once it is far
                // enough from that start.
                if (!AppUtils.isTenMinutesElapsed(lastMessageDate, messageDate)) {
                    List<Message> currentMessages = messagesPerDay.get(lastMessageDate);
                    currentMessages.add(message);
                    continue;
                }

                lastMessageDate = (message.getDates().getSentDate() != null)
                        ? message.getDates().getSentDate() : message.getDates().getReceivedDate();
                messageForDay = new ArrayList<>();
                messageForDay.add(message);
                messagesPerDay.put(lastMessageDate, messageForDay);
            }

            // build the list of all messages
            boolean showExtraInfo = preferences.getBoolean(getString(R.string.read_receipts_key), true);
            Message latestMessage = null;

            // display all items
            for (Date day : messagesPerDay.keySet()) {
                // add separator
                items.add(new DateSeparatorItem(day));
                // add related messages
                List<Message> itemsPerDay = messagesPerDay.get(day);
                for (Message netmessage : itemsPerDay) {
                    // After both loops this holds the last message of the latest group, and it is
                    // non-null because messages has at least one entry.
                    latestMessage = netmessage;

                    // Read-receipt-capable subclasses get the richer model, which also carries the
                    // read_receipts_key preference (true by default).
                    MessageViewModel model = supportsReadReceipts() ?
                            new MessageViewModel(netmessage, encryptionManager, attachmentManager, showExtraInfo) :
                            new MessageViewModel(netmessage, encryptionManager);
                    items.add(model);
                }
            }

            // finally add a message status viewer ONLY for the last item
            if (latestMessage.getDirection() == MessageDirections.OUTGOING) {
                MessageStatusViewModel messageStatusViewModel = new MessageStatusViewModel(latestMessage);
                items.add(messageStatusViewModel);
            }
        }

        return items;
    }

    /**
     * Static helper for listener classes that delegates to the instance method.
     */
    public static void addMessage(BaseConversationFragment fragment, Message messageModel) {
        fragment.addMessage(messageModel);
    }

    /**
     * Static helper for listener classes; the flag takes effect on the next onResume.
     */
    public static void setPendingRestore(BaseConversationFragment fragment, boolean pendingRestore) {
        fragment.pendingRestore = pendingRestore;
    }

    /**
     * Add messageModel to the list and remove previous message status
     * and display the latter only if this is an outgoing message
     * @param messageModel The received or send message item
     */
    public final void addMessage(Message messageModel) {
        if (items == null) {
            items = new ArrayList<>();
        }

        // Trace for a new outgoing message B after [sep, A, status]: the status is removed, B is
        // appended, and a new status follows it, giving [sep, A, B, status].
        if (!items.isEmpty()) {
            // delete the latest message status view and add it right after the new message view
            HeaderViewModel latestItem = items.get(items.size() - 1);
            if (latestItem instanceof MessageStatusViewModel) {
                // delete older UI element
                items.remove(latestItem);
                // Removed from the adapter too, so the two lists stay aligned.
                adapter.removeMessage(latestItem);
            }
        }

        // check if there is date difference
        Date messageDate = (messageModel.getDirection() == MessageDirections.INCOMING)
                ? messageModel.getDates().getReceivedDate() : messageModel.getDates().getSentDate();

        // With no earlier date, a separator is always added first. The separator and the tracked
        // date use messageDate, or the current time when it is missing.
        if (lastMessageDate == null || AppUtils.isTenMinutesElapsed(lastMessageDate, messageDate)) {
            // add a separator to mark the new day
            lastMessageDate = messageDate != null ? messageDate : new Date();
            // The separator's date becomes the new group start for later messages.
            DateSeparatorItem separatorItem = new DateSeparatorItem(lastMessageDate);
            items.add(separatorItem);
            adapter.addMessage(separatorItem);
        }

        // add message item
        boolean showExtraInfo = preferences.getBoolean(getString(R.string.read_receipts_key), true);
        MessageViewModel messageItem = supportsReadReceipts() ?
                new MessageViewModel(messageModel, encryptionManager, attachmentManager, showExtraInfo) :
                new MessageViewModel(messageModel, encryptionManager);
        items.add(messageItem);
        // Each append goes to items and to the adapter in the same order, so positions match.
        adapter.addMessage(messageItem);

        // add message status
        if (messageModel.getDirection() == MessageDirections.OUTGOING) {
            MessageStatusViewModel messageStatusViewModel = new MessageStatusViewModel(messageModel);
            items.add(messageStatusViewModel);
            adapter.addMessage(messageStatusViewModel);
        }

        // scroll programmatically to the last message
        recyclerView.smoothScrollToPosition(items.size() - 1);
    }

    @Override
    public void onMessageDeleted(MessageViewModel message) {
        // copy message to clipboard
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("message", message.getSenderText());
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onMessageDownload(MessageViewModel message, Dismissable progressBar) {
        // download the attachment of the message
        messageManager.attachWithUri(message.getMessage(), new FileViewCallback(this, progressBar));
    }

    /**
     * Chooses which MessageViewModel constructor both builders use.
     */
    public abstract boolean supportsReadReceipts();

    /**
     * Passed to the host by the menu handlers.
     */
    public abstract List<SipContact> getParticipants();

    /**
     * Passed to the host along with the participants by the menu handlers.
     */
    public abstract BigInteger getConversationId();
}
