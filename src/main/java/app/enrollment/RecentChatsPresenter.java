/*
 * Keeps the observable list of recent conversations. Construction registers on EventBus, the
 * messenger and the session, then forces a refresh, which loads message summaries through
 * ChatsLoadedCallback while the secure session is open. Message batches from the session update or
 * insert one conversation per known contact. Contact deletion removes that conversation's messages
 * through the repository, and a wipe event clears the list. The static getters give the callbacks
 * access to fields.
 */
package app.enrollment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.enums.BadgeType;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.audio.MessageEventAdapter;
import app.audio.SecureMessenger;
import app.contract.AttachmentManager;
import app.contract.BadgeListener;
import app.contract.MessageManager;
import app.contract.SecureSession;
import app.event.BadgeEvent;
import app.event.ContactDeletedEvent;
import app.event.SecureToggleEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;
import app.messages.cache.ConversationListItem;
import app.messages.cache.Message;
import app.model.SipContact;
import d.d.a.f.message.MessageRepository;

public class RecentChatsPresenter extends MessageEventAdapter
    implements BadgeListener, MessageManager.MessagesCallback {

    public ObservableList<ConversationListItem> conversations;
    public MessageManager session;
    public MessageRepository messageStore;
    public SecureMessenger dataSource;
    public ContactManager contactStore;
    public SecureSession database;
    public AttachmentManager preferences;

    /**
     * Guards refresh(false); refresh only reads and clears it, while setRefreshing lets other
     * classes set it.
     */
    public boolean refreshing;

    @Inject
    public RecentChatsPresenter(
        MessageManager session,
        MessageRepository messageStore,
        SecureMessenger dataSource,
        ContactManager contactStore,
        SecureSession database,
        AttachmentManager preferences) {

        this.session = session;
        this.messageStore = messageStore;
        this.dataSource = dataSource;
        this.contactStore = contactStore;
        this.database = database;
        this.preferences = preferences;

        this.conversations = new ObservableArrayList<>();

        EventBus.getDefault().register(this);

        dataSource.addListener(this);
        session.loadMessages(this);

        this.refreshing = false;

        // Forced, so the first load runs whatever the flag holds.
        refresh(true);
    }

    public static ContactManager getContactStore(RecentChatsPresenter presenter) {
        return presenter.contactStore;
    }

    public static AttachmentManager getPreferences(RecentChatsPresenter presenter) {
        return presenter.preferences;
    }

    public static MessageManager getSession(RecentChatsPresenter presenter) {
        return presenter.session;
    }

    public static ObservableList<ConversationListItem> getConversations(RecentChatsPresenter presenter) {
        return presenter.conversations;
    }

    public static MessageRepository getMessageStore(RecentChatsPresenter presenter) {
        return presenter.messageStore;
    }

    public static SecureMessenger getDataSource(RecentChatsPresenter presenter) {
        return presenter.dataSource;
    }

    /**
     * Returns the value it set, so it can be used inside an expression.
     */
    public static boolean setRefreshing(RecentChatsPresenter presenter, boolean refreshing) {
        presenter.refreshing = refreshing;
        return refreshing;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactDeleted(ContactDeletedEvent event) {

        // Only the first conversation with the deleted contact's customer id is removed.
        if (event.getContact() == null) return;

        ConversationListItem found = null;

        for (ConversationListItem listItem : conversations) {
            if (listItem.getContact().getCustomerId().equals(
                event.getContact().getCustomerId())) {
                found = listItem;
                break;
            }
        }

        if (found != null) {
            removeConversation(found);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {
        // Refreshes, forced, only when the event reports enabled and not visible.
        if (event.isEnabled() && !event.isVisible()) {
            refresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWipe(UnusedEvent event) {
        // Clears the list in place and resets the flag; nothing is reloaded.
        refreshing = false;
        conversations.clear();
    }

    public ObservableList<ConversationListItem> getConversationList() {
        return conversations;
    }

    public final void loadConversations() {
        // Results go to ChatsLoadedCallback, which holds this presenter.
        messageStore.loadMessageSummaries(new ChatsLoadedCallback(this));
    }

    public void postBadgeEvent() {
        EventBus.getDefault().post(new BadgeEvent(BadgeType.MESSAGE));
    }

    public void refresh(boolean force) {

        // With refreshing true, refresh(false) returns at once, while refresh(true) goes on.
        if (refreshing && !force) {
            return;
        }

        // When the session is closed, nothing loads and the flag is reset so a later
        // refresh(false) is not blocked.
        if (!database.isClosed()) {
            loadConversations();
        } else {
            refreshing = false;
        }
    }

    public void removeConversation(ConversationListItem conversation) {

        // Only listed conversations are deleted; the repository removes the customer's messages
        // and ConversationRemovedCallback receives the conversation.
        if (conversations.contains(conversation)) {
            messageStore.deleteByCustomer(
                conversation.getContact(),
                new ConversationRemovedCallback(this, conversation));
        }
    }

    /**
     * Matches by customer id: a found item gets the current date and the unread flag and stays
     * where it is, while a new item goes in at index 0.
     */
    public final void upsertConversation(SipContact contact) {

        boolean isUpserted = false;

        for (ConversationListItem item : conversations) {

            if (item.getContact().getCustomerId().equals(contact.getCustomerId())) {

                item.setLastMessageDate(new Date());
                item.setHasUnreadMessages(true);
                isUpserted = true;
                break;
            }
        }

        if (!isUpserted) {

            ConversationListItem item = ConversationListItem.builder()
                .contact(contact)
                .lastMessageDate(new Date())
                .hasUnreadMessages(true)
                .build();

            conversations.add(0, item);
        }
    }

    public void addConversation(ConversationListItem conversation) {

        // Unlike upsertConversation, this appends at the end and skips items already present by
        // equals.
        if (conversations == null) {
            conversations = new ObservableArrayList<>();
        }

        if (conversations.contains(conversation)) {
            return;
        }

        conversations.add(conversation);
    }

    @Override
    public void onMessageReceived(String customerId, int count) {
        super.onMessageReceived(customerId, count);
    }

    @Override
    public void onMessagesLoaded(List<Message> messages) {

        // One upsert per message, so three messages from one contact update the same item three
        // times; messages from unknown contacts are logged and skipped.
        for (Message message : messages) {

            SipContact contact = contactStore.findContactById(
                message.getContact().getCustomerId());

            if (contact != null) {
                upsertConversation(contact);
            } else {

                LogManager.appLogger.error(
                    "Message received from unknown contact.");
            }
        }
    }

}
