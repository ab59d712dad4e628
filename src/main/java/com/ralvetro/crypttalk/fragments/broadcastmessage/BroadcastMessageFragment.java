/*
 * Shows a conversation screen for one broadcast list, built on the shared conversation fragment.
 * The list arrives as a parcelable argument and is read in onCreate. It then supplies the toolbar
 * title, the conversation id and the participants. Loading and sending go through the injected
 * broadcast repository: onCreate starts the member load, and the send button hands the typed text
 * and the list to it. Static accessors expose inherited fields and the item builder to other code
 * that holds a fragment reference. The hosting context must implement the nested listener
 * interface, or attaching fails.
 */
package com.ralvetro.crypttalk.fragments.broadcastmessage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;

import app.contract.Dismissable;
import app.contract.MessageActions;
import app.contract.MessageManager;
import app.enrollment.BroadcastMessageRepository;
import app.event.ProgressEvent;
import app.messages.cache.Message;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.model.parcel.BroadcastMessageList;
import app.model2.HeaderViewModel;
import app.model2.MessageViewModel;
import app.ui.broadcast.wiring.BroadcastMembersLoadedListener;
import app.ui.broadcast.wiring.ClearMessageResultCallback;

import java.math.BigInteger;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BroadcastMessageFragment extends BaseConversationFragment
{
    @Inject
    public BroadcastMessageRepository broadcastManager;

    @Inject
    public MessageManager keyManager;

    /**
     * Host context cast in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    public BroadcastMessageInteractionListener listener2;
    /**
     * Broadcast list read from the arguments in onCreate. Later methods dereference it without a
     * null check, so the fragment must be created through newInstance.
     */
    public BroadcastMessageList messageList;

    /**
     * Stores the list under the same key that onCreate reads back, so both key strings must stay
     * identical.
     */
    public static BroadcastMessageFragment newInstance(BroadcastMessageList messageList)
    {
        BroadcastMessageFragment fragment = new BroadcastMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.ralvetro.crypttalk.BroadcastMessageList", messageList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessors over fields inherited from the base conversation fragment, for code that
     * holds only a fragment reference.
     */
    public static ObservableList.OnListChangedCallback<ObservableList<Message>> getOnListChangedCallback(BroadcastMessageFragment fragment)
    {
        return fragment.messageListCallback;
    }

    public static List<Message> getRecipients(BroadcastMessageFragment fragment)
    {
        return fragment.messages;
    }

    public static void setRecipients(BroadcastMessageFragment fragment, List<Message> messages)
    {
        fragment.messages = messages;
    }

    public static List<HeaderViewModel> getMessageItems(BroadcastMessageFragment fragment)
    {
        return fragment.items;
    }

    public static void setMessages(BroadcastMessageFragment fragment, List<HeaderViewModel> items)
    {
        fragment.items = items;
    }

    /**
     * Unlike the plain getters, this rebuilds the items through the inherited buildMessageItems
     * instead of returning the stored items field.
     */
    public static List<HeaderViewModel> getVisibleMessages(BroadcastMessageFragment fragment)
    {
        return fragment.buildMessageItems();
    }

    public static ConversationAdapter getAdapter(BroadcastMessageFragment fragment)
    {
        return fragment.adapter;
    }

    public static void setAdapter(BroadcastMessageFragment fragment, ConversationAdapter adapter)
    {
        fragment.adapter = adapter;
    }

    public static RecyclerView getRecyclerView(BroadcastMessageFragment fragment)
    {
        return fragment.recyclerView;
    }

    public static EditText getMessageEditText(BroadcastMessageFragment fragment)
    {
        return fragment.messageEditText;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement
        // BroadcastMessageInteractionListener, so later code can use listener2 without a type
        // check.
        if (context instanceof BroadcastMessageInteractionListener)
        {
            listener2 = (BroadcastMessageInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CryptTalkApplication application = (CryptTalkApplication) getActivity().getApplication();
        // Injection must run before loadMessages below, because that call uses broadcastManager.
        application.getAppComponent().inject(this);
        if (getArguments() != null)
        {
            messageList = getArguments().getParcelable("com.ralvetro.crypttalk.BroadcastMessageList");
        }
        // Runs on every onCreate, including re-creation, so the members are requested again each
        // time.
        loadMessages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on messageList, which onCreate sets before onCreateView runs.
        MainNavigationProperties properties = MainNavigationProperties.builder().needHomeBtn(true).needOptions(true).title(messageList.getName()).build();
        setActionBarConfig(properties);
        return fragmentView;
    }

    @Override
    public boolean supportsReadReceipts()
    {
        // Broadcast conversations report no read-receipt support to the base fragment.
        return false;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener2 = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The callback is detached only when all three conditions hold: a callback exists, the
        // host reports it is not visible, and the repository has a members list. Otherwise it
        // stays attached across the pause.
        if (messageListCallback != null && !listener2.isVisible() && broadcastManager.getMembers() != null)
        {
            broadcastManager.getMembers().removeOnListChangedCallback(messageListCallback);
        }
    }

    @OnClick( R.id.btn_send_message)
    public void onSendButtonPressed(View v)
    {
        // Sends the input field's current text as-is, together with the list and a result callback
        // built around this fragment.
        broadcastManager.sendBroadcastMessage(messageEditText.getText().toString(), messageList, new ClearMessageResultCallback(this));
    }

    @Override
    public void onMessageOpened(MessageViewModel message)
    {
        // Passes the message wrapped inside the view model, not the view model itself, to the
        // repository's removeMember.
        broadcastManager.removeMember(message.getMessage());
    }

    @Override
    public BigInteger getConversationId()
    {
        // The broadcast list id serves as the conversation id for the base fragment.
        return messageList.getId();
    }

    @Override
    public void onMessageCancel(MessageViewModel message, Dismissable dialog)
    {

    }

    @Override
    public List<SipContact> getParticipants()
    {
        return messageList.getMembers();
    }

    public final void loadMessages()
    {
        // Posts a GENERAL progress event on the default bus before the load starts. The loaded
        // listener receives this fragment in both of its parameters.
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));
        broadcastManager.loadMembers(messageList, new BroadcastMembersLoadedListener(this, this));
    }

    /**
     * Adds nothing to MessageActions, but it is the type that onAttach checks the host against.
     */
    public interface BroadcastMessageInteractionListener extends MessageActions
    {

    }
}
