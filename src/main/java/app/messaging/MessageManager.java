/*
 * Coordinates instant messaging between the secure message store, local persistence and the UI.
 * Incoming traffic arrives through store callbacks such as onMessageReceived and through EventBus
 * events. Senders with pending messages are resolved to contacts, and their details are fetched
 * through ContactDetailsListener instances that end in processIncomingMessages. The receive work
 * then runs on the task executor behind the processingIncoming flag. Outgoing text and file
 * messages get ids from the sequence counter, are persisted as MessageRecord through the model
 * cache, and are announced to the caller or on EventBus. Static accessors expose fields and the
 * busy flag inside this package.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.net.Uri;

import com.ralvetro.crypttalk.abs.service.bean.Recipient;
import com.ralvetro.crypttalk.enums.AudioEvents;
import com.ralvetro.crypttalk.enums.BadgeType;
import com.ralvetro.crypttalk.enums.IncomingMessageType;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;
import com.ralvetro.crypttalk.inttalk.SentMessageState;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.message.EncryptedFile;

import app.audio.MessageEventAdapter;
import app.audio.SecureMessenger;
import app.contract.AttachmentManager;
import app.contract.AudioRouter;
import app.contract.BadgeListener;
import app.contract.ModelCache;
import app.contract.SequenceCounter;
import d.d.a.f.fetch.DataFetcher;
import d.d.a.f.message.MessageRepository;
import app.dialogs.common.util.TokenUtils;
import app.enrollment.ContactManager;
import app.enrollment.CallNotifier;
import app.event.BadgeEvent;
import app.event.NewOutgoingMessageEvent;
import app.event.SecureToggleEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;
import app.model.DetailedContact;
import app.model.SipContact;
import app.database.MessageRecord;
import app.messages.cache.Message;
import app.messages.cache.MessageDates;
import app.messages.cache.MessageID;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageManager extends MessageEventAdapter implements app.contract.MessageManager, BadgeListener {

    public SecureMessenger messageStore;
    public ModelCache messageSender;
    public SharedPreferences preferences;
    public SequenceCounter idGenerator;
    public MessageRepository messageRepository;
    public DataFetcher taskExecutor;
    public ContactManager contactRepository;
    public ApplicationStateMachine appState;
    public CallNotifier backgroundNotifier;
    public AudioRouter audioPlayer;
    public AttachmentManager fileTransfer;
    /**
     * Copy-on-write, so listeners can be added while others iterate the list; loadMessages keeps
     * entries unique.
     */
    public List<MessagesCallback> listeners;
    /**
     * Busy flag that makes processIncomingMessages and queueIncomingMessage drop calls while a
     * receive task is pending. This class only sets it to true; it is cleared through
     * setProcessingIncoming.
     */
    public boolean processingIncoming;
    /**
     * Keyed by contact customer id. onMessageReceived puts true for any message from a known
     * contact, read receipts included, and isSent reads it back.
     */
    public Map<BigInteger, Boolean> unreadFlags;

    @Inject
    public MessageManager(SecureMessenger messageStore,
                   ModelCache messageSender,
                   SharedPreferences preferences,
                   SequenceCounter idGenerator,
                   MessageRepository messageRepository,
                   DataFetcher taskExecutor,
                   ContactManager contactRepository,
                   ApplicationStateMachine appState,
                   CallNotifier backgroundNotifier,
                   AudioRouter audioPlayer,
                   AttachmentManager fileTransfer) {

        super();

        this.messageStore = messageStore;
        this.messageSender = messageSender;
        this.preferences = preferences;
        this.idGenerator = idGenerator;
        this.messageRepository = messageRepository;
        this.taskExecutor = taskExecutor;
        this.contactRepository = contactRepository;
        this.appState = appState;
        this.backgroundNotifier = backgroundNotifier;
        this.audioPlayer = audioPlayer;
        this.fileTransfer = fileTransfer;
        this.listeners = new CopyOnWriteArrayList<>();

        // Registration happens in the constructor, so the instance gets bus events and store
        // callbacks as soon as it is built.
        EventBus.getDefault().register(this);
        this.messageStore.addListener(this);

        this.unreadFlags = new HashMap<>();
    }

    /**
     * Runs on the main thread only when the toggle event reports enabled and not visible. It
     * collects every user with pending messages and starts the detail lookup that ends in
     * processIncomingMessages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {

        if (event.isEnabled() && !event.isVisible()) {

            // In the background nothing is collected for this event; a later event has to trigger
            // the lookup.
            if (appState.isInBackground()) {

                LogManager.appLogger.warn("IMs cannot be processed since application is in background yet.");
                return;
            }

            final List<String> addresses = this.messageStore.listUsersWithPendingMessages();
            final List<SipContact> contacts = new ArrayList<>();

            for (String address : addresses) {

                // Addresses without a matching contact are skipped, so the lookup batch can be
                // smaller than the address list.
                SipContact contact = this.contactRepository.findContactByAddress(address);

                if (contact == null) continue;

                contacts.add(contact);
            }

            // With an empty contact list no ContactDetailsListener is created, so
            // processIncomingMessages is never reached for this event.
            fetchContactDetails(contacts);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWipe(UnusedEvent event) {

        this.messageStore.wipeData();
    }

    @Override
    public void deleteMessage(SipContact contact) {

        // Deletion runs in the repository; ContactStoreCallback receives the outcome for this
        // contact.
        this.messageRepository.deleteByCustomer(contact, new ContactStoreCallback(this, contact));
    }

    /**
     * Starts one ReceiveMessagesCallback on the task executor for the whole batch. A call made
     * while processingIncoming is true is logged and dropped, not queued, so its contacts are not
     * handled by that call.
     */
    public final void processIncomingMessages(List<DetailedContact> contacts) {

        if (this.processingIncoming) {

            LogManager.appLogger.warn("Incoming messages are currently processing..., skip next attempt.");
            return;
        }

        // The flag is set before the task is handed off, so a call arriving in the meantime
        // already sees it.
        this.processingIncoming = true;

        this.taskExecutor.fetch(new ReceiveMessagesCallback(this, contacts));
    }

    @Override
    public void setFlags(Message message, boolean read, boolean sendToSender) {

        // do not change status to display if it has been set before.
        if (message.getState() == MessageStates.ACKNOWLEDGED) {

            // Returning here also keeps a second displayed notification from being sent for the
            // same message.
            return;
        }

        if (sendToSender) {

            // The remote token goes through Long.valueOf, so it must be a decimal long string, or
            // a NumberFormatException escapes before the state changes.
            this.messageStore.sendDisplayedNotification(message.getContact().getAddress(),
                    Long.valueOf(message.getMessageId().getRemoteToken()),
                    message.getStoreAndForwardId());
        }

        message.setState(MessageStates.ACKNOWLEDGED);

        // A fresh MessageRecord built from the updated message is stored, so the persisted record
        // carries ACKNOWLEDGED.
        MessageRecord record = new MessageRecord(message);

        this.messageSender.store(record);
    }

    /**
     * Creates one ContactDetailsListener per contact, all sharing collectedSipContacts and the
     * original list. The reply that makes the two sizes equal forwards the non-null results.
     * Example: 3 contacts with one failed lookup give 3 entries, one of them null, and a batch of
     * 2.
     */
    public final void fetchContactDetails(List<SipContact> contacts) {

        List<DetailedContact> collectedSipContacts = new ArrayList<>();

        for (SipContact contact : contacts) {

            this.contactRepository.viewContactDetails(contact, true,
                    new ContactDetailsListener(this, collectedSipContacts, contacts));
        }
    }

    /**
     * Static accessors that give code in this package access to the manager's collaborators and
     * state.
     */
    static SecureMessenger getMessageStore(MessageManager manager) {
        return manager.messageStore;
    }

    static ModelCache getMessageSender(MessageManager manager) {
        return manager.messageSender;
    }

    static SequenceCounter getIdGenerator(MessageManager manager) {
        return manager.idGenerator;
    }

    static List<MessagesCallback> getListeners(MessageManager manager) {
        return manager.listeners;
    }

    static Map<BigInteger, Boolean> getUnreadFlags(MessageManager manager) {
        return manager.unreadFlags;
    }

    static void setProcessingIncoming(MessageManager manager, boolean processingIncoming) {
        manager.processingIncoming = processingIncoming;
    }

    /**
     * Called by ContactDetailsListener once every lookup has replied; the raw List is passed on
     * unchecked as List<DetailedContact>.
     */
    public static void handleCollectedContacts(MessageManager owner, List contacts) {

        owner.processIncomingMessages(contacts);
    }

    public void notifyUnreadBadge() {

        EventBus.getDefault().post(new BadgeEvent(BadgeType.MESSAGE));
    }

    /**
     * Returns false for a contact never seen in onMessageReceived; otherwise it returns the stored
     * flag.
     */
    @Override
    public boolean isSent(SipContact contact) {

        if (!this.unreadFlags.containsKey(contact.getCustomerId())) return false;

        return this.unreadFlags.get(contact.getCustomerId());
    }

    /**
     * Only registers the listener; a listener already present is not added a second time.
     */
    @Override
    public void loadMessages(MessagesCallback listener) {

        if (this.listeners.contains(listener)) return;

        this.listeners.add(listener);
    }

    /**
     * Single-contact counterpart of processIncomingMessages that shares the same busy flag, so it
     * is dropped while a batch runs, and the reverse also holds.
     */
    public void queueIncomingMessage(DetailedContact contact) {

        if (this.processingIncoming) {

            LogManager.appLogger.warn("Incoming messages are currently processing..., skip next attempt.");
            return;
        }

        this.processingIncoming = true;

        this.taskExecutor.fetch(new ReceiveContactMessagesCallback(this, contact));
    }

    @Override
    public void onMessageReceived(String from, int readReceiptNumber) {

        super.onMessageReceived(from, readReceiptNumber);

        // The integer is used as an ordinal of IncomingMessageType, so it must lie between 0 and
        // values().length - 1, or the array access throws.
        final IncomingMessageType type = IncomingMessageType.values()[readReceiptNumber];

        LogManager.appLogger.info("IM processing is BUSY!");
        LogManager.appLogger.info("IM received: " + from + ", read receipt: " + (type == IncomingMessageType.DISPLAY_NOTIFICATION));

        SipContact contact = this.contactRepository.findContactByAddress(from);

        if (contact != null) {

            // The flag is set for every message type, display notifications included, before any
            // branching.
            this.unreadFlags.put(contact.getCustomerId(), true);

            if (type == IncomingMessageType.NORMAL_MESSAGE || type == IncomingMessageType.FILE_MESSAGE) {

                notifyUnreadBadge();
            }

            // In the background, content messages only raise a system notification; no sound is
            // played and nothing is fetched.
            if (this.appState.isInBackground()) {

                if (type == IncomingMessageType.NORMAL_MESSAGE || type == IncomingMessageType.FILE_MESSAGE) {

                    Message message = new Message();
                    message.setContact(this.contactRepository.findContactByAddress(from));
                    message.setMessageType(Message.messageTypeToString(
                            type == IncomingMessageType.FILE_MESSAGE ?
                                    MessageType.INCOMING_FILE :
                                    MessageType.INCOMING)
                    );

                    this.backgroundNotifier.notifyMessage(message);
                }

            } else {

                if (type == IncomingMessageType.NORMAL_MESSAGE || type == IncomingMessageType.FILE_MESSAGE) {

                    // In the foreground, content messages play the IM sound and then reset the
                    // router.
                    this.audioPlayer.onAudioEvent(AudioEvents.Im);
                    this.audioPlayer.reset();
                }

                // The fetch starts only while the protected database is open; otherwise nothing is
                // fetched here for this message.
                if (this.messageStore.isProtectedDatabaseOpened()) {

                    handleIncomingMessage(contact);
                }
            }

        } else {

            String errorMessage = "Message received from unknown contact: " + from;
            LogManager.appLogger.error(errorMessage);
        }
    }

    @Override
    public void onSentMessageStateChanged(String to, long messageId, Date date, SentMessageState state) {

        super.onSentMessageStateChanged(to, messageId, date, state);

        // Maps the store's SentMessageState to MessageStates and rewrites the stored record for
        // that id.
        MessageRecord record = this.messageRepository.findById(messageId);

        record.setState(MessageStates.from(state));

        this.messageSender.store(record);
    }

    /**
     * Returns null for null or empty text or a null recipient. Otherwise it builds an outgoing
     * COMPOSED message with the next sequence id and the current date. The record is stored before
     * NewOutgoingMessageEvent is posted with the id.
     */
    @Override
    public Message createMessage(String messageText, SipContact to, BigInteger broadcastListId) {

        if (messageText == null || messageText.length() == 0 || to == null) {

            String errorMessage = "Message or contact is null or empty, message cannot be sent.";
            LogManager.appLogger.error(errorMessage);
            return null;
        }

        Message message = new Message();

        MessageID messageId = new MessageID();
        messageId.setMessageId(this.idGenerator.next());
        message.setMessageId(messageId);

        message.setBroadcastListId(broadcastListId);

        message.setContent(messageText);
        message.setDirection(MessageDirections.OUTGOING);

        MessageDates messageDate = new MessageDates();
        messageDate.setSentDate(new Date());
        message.setDates(messageDate);

        message.setMessageType(Message.messageTypeToString(MessageType.OUTGOING));
        message.setState(MessageStates.COMPOSED);
        message.setContact(to);

        MessageRecord record = new MessageRecord(message);

        this.messageSender.store(record);

        EventBus.getDefault().post(new NewOutgoingMessageEvent(messageId.getMessageId()));

        return message;
    }

    /**
     * Imports the file once, then builds one UPLOADING OUTGOING_FILE message per recipient and
     * stores each of them. The callback gets the messages before the upload is handed to the file
     * transfer with FileTransferCallback.
     */
    @Override
    public void sendAttachments(Uri uri, String fileName, List<SipContact> recipients, BigInteger broadcastListId, MessageListCallback messagesCallback) {

        EncryptedFile file = this.fileTransfer.importFile(uri, fileName);

        // When the import fails, the callback gets (null, null) and nothing is stored or sent.
        if (file == null) {

            if (messagesCallback != null) {

                messagesCallback.onMessagesReady(null, null);
            }
            return;
        }

        final List<Recipient> receivers = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();

        for (SipContact contact : recipients) {

            Recipient receiver = new Recipient();
            receiver.setRecipientId(contact.getCustomerId().toString());
            // Each recipient gets its own random token, which also becomes the message's
            // store-and-forward id, linking Recipient and Message.
            receiver.setMessageId(TokenUtils.randomToken());

            receivers.add(receiver);

            Message message = new Message();

            MessageID messageId = new MessageID();
            messageId.setMessageId(this.idGenerator.next());

            message.setBroadcastListId(broadcastListId);
            message.setMessageId(messageId);
            message.setContent(file.getInfo().toJSON());
            message.setDirection(MessageDirections.OUTGOING);

            MessageDates messageDate = new MessageDates();
            messageDate.setSentDate(new Date());
            message.setDates(messageDate);

            message.setMessageType(Message.messageTypeToString(MessageType.OUTGOING_FILE));
            message.setState(MessageStates.UPLOADING);
            message.setContact(contact);
            message.setStoreAndForwardId(receiver.getMessageId());

            MessageRecord record = new MessageRecord(message);

            this.messageSender.store(record);

            messages.add(message);
        }

        // summary message for the broadcast list, if any.
        Message broadcastMessage = new Message();

        // The broadcast summary gets its own sequence id and no contact.
        if (broadcastListId != null) {

            MessageID messageId = new MessageID();
            messageId.setMessageId(this.idGenerator.next());

            broadcastMessage.setMessageId(messageId);

            MessageDates messageDate = new MessageDates();
            messageDate.setSentDate(new Date());
            broadcastMessage.setDates(messageDate);
            broadcastMessage.setContent(file.getInfo().toJSON());
            broadcastMessage.setState(MessageStates.UPLOADING);
            broadcastMessage.setMessageType(Message.messageTypeToString(MessageType.OUTGOING_FILE));
            broadcastMessage.setDirection(MessageDirections.OUTGOING);
            broadcastMessage.setBroadcastListId(broadcastListId);

            // The callback receives the summary only when a broadcast list id is given, and null
            // otherwise. FileTransferCallback still receives the unpopulated Message object in
            // that case.
            if (messagesCallback != null)

                messagesCallback.onMessagesReady(messages, broadcastMessage);

        } else if (messagesCallback != null) {

            messagesCallback.onMessagesReady(messages, null);
        }

        FileTransferCallback callback = new FileTransferCallback(this,
                file,
                messages,
                broadcastListId,
                broadcastMessage);

        // The upload starts only after all per-recipient records are stored and the callback has
        // been told about them.
        this.fileTransfer.sendToRecipients(file.getInfo().getFileName(), receivers, callback);
    }

    @Override
    public void updateStatus(Message message, CountCallback listener) {

        // DownloadCompletionListener receives the transfer outcome for this message and forwards
        // it toward the given listener.
        this.fileTransfer.attachWithIndex(message, new DownloadCompletionListener(this, message, listener));
    }

    public final void handleIncomingMessage(SipContact contact) {

        // Fetches the sender's details; ViewContactCallback carries on with the result.
        this.contactRepository.viewContactDetails(contact, true, new ViewContactCallback(this));
    }
}
