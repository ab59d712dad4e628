/*
 * Holds the message list for one chat party and keeps it and the outbox cache in step with
 * loading, sending, delivery and decryption events. loadParty sets the party and, unless
 * session.isSent reports it, flushes the outbox, replaces the list and asks the repository for
 * that party's messages through MessageLoadCallback, which feeds addMessage. A load made while
 * isSent is true is parked in waitingForBusy and pendingCallback and replayed by onBusyEvent once
 * a not-busy event for the same customer arrives. Messages not yet ACKNOWLEDGED or READ are
 * watched through onPropertyChanged, which stores every state change and drives sending, read
 * receipts and badge events.
 */
package app.enrollment;

import android.content.SharedPreferences;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.BadgeType;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.inttalk.SentMessageState;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.audio.MessageEventAdapter;
import app.audio.SecureMessenger;
import app.contract.BadgeListener;
import app.contract.MessageManager;
import app.contract.ModelCache;
import app.database.MessageRecord;
import app.event.BadgeEvent;
import app.event.MessageServiceBusyEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;
import app.messages.cache.Message;
import app.model.ObservableModel;
import app.model.SipContact;
import d.d.a.f.message.MessageRepository;

/**
 * The user interface presenter for chat messages view.
 */
public class ChatMessagesPresenter extends MessageEventAdapter
    implements
        MessageManager.MessagesCallback,
        ObservableModel.PropertyChangedListener,
        BadgeListener {

    /**
     * The open conversation; while null, every event handler here returns without doing anything.
     */
    public SipContact party;
    public MessageRepository messageStore;
    public ModelCache outbox;
    public SecureMessenger messageSender;
    public ObservableList<Message> messages;
    public MessageManager session;
    public ContactManager contactStore;

    /**
     * True while a loadParty call is parked; onMessagesLoaded drops whole batches during that
     * time.
     */
    public boolean waitingForBusy;
    public SharedPreferences prefs;
    /**
     * Callback of the parked loadParty call, handed on when onBusyEvent replays it.
     */
    public MessagesLoadedCallback pendingCallback;

    @Inject
    public ChatMessagesPresenter(
        MessageRepository messageStore,
        SecureMessenger messageSender,
        ModelCache outbox,
        MessageManager session,
        ContactManager contactStore,
        SharedPreferences prefs) {

        this.messageStore = messageStore;
        this.messageSender = messageSender;
        this.outbox = outbox;
        this.session = session;
        this.contactStore = contactStore;

        // loadParty later swaps in a new list object, so a caller still holding the reference
        // returned by getMessages does not see messages loaded after that.
        this.messages = new ObservableArrayList<>();

        this.messageSender.addListener(this);
        // The party is still null here, so any batch delivered before loadParty is dropped by
        // onMessagesLoaded.
        this.session.loadMessages(this);

        this.waitingForBusy = false;
        this.prefs = prefs;

        // Registration is what lets EventBus deliver MessageServiceBusyEvent to onBusyEvent on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    public static ContactManager getContactStore(ChatMessagesPresenter presenter) {
        return presenter.contactStore;
    }

    public interface MessagesLoadedCallback {
        void onLoaded(List<Message> messages);
    }

    public void removeMessage(Message message) {
        messages.remove(message);
        outbox.evict(new MessageRecord(message));
    }

    public ObservableList<Message> getMessages() {
        return this.messages;
    }

    public void postBadgeEvent() {
        EventBus.getDefault().post(new BadgeEvent(BadgeType.MESSAGE));
    }

    /**
     * Replays a parked load only when the event reports not busy, a party is open and the event's
     * customer id equals the party's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusyEvent(MessageServiceBusyEvent event) {

        if (event.isBusy()) {
            return;
        }

        if (this.party == null) {
            return;
        }

        if (!event.getCustomerId().equals(party.getCustomerId())) {
            return;
        }

        if (waitingForBusy) {

            // Clearing the flag first lets onMessagesLoaded accept batches again once the replayed
            // load runs.
            waitingForBusy = false;
            loadParty(party, pendingCallback);
            pendingCallback = null;
        }
    }

    /**
     * Duplicates, judged by contains and so by Message.equals, are ignored; a new message is
     * appended, watched if still in progress, and written to the outbox.
     */
    public void addMessage(Message message) {

        if (messages.contains(message)) {
            return;
        }

        messages.add(message);

        // Messages already ACKNOWLEDGED or READ get no listener; onPropertyChanged removes the
        // listener from others once they reach either state.
        if (message.getState() != MessageStates.ACKNOWLEDGED
            && message.getState() != MessageStates.READ) {
            message.registerPropertyChangedListener(this);
        }

        outbox.store(new MessageRecord(message));
    }

    /**
     * Empties the current list object in place, so views bound to it see the change.
     */
    public void clearParty() {
        this.party = null;
        this.messages.clear();
    }

    public void loadParty(SipContact contact, MessagesLoadedCallback callback) {

        this.party = contact;

        // The party is set before this check, so onBusyEvent can later match its customer id
        // against the parked request.
        if (this.session.isSent(party)) {

            this.waitingForBusy = true;
            this.pendingCallback = callback;

            return;
        }

        // Shows progress; MessageLoadCallback posts HIDE after the records are added.
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));

        outbox.flush();

        // A fresh list keeps the previous party's messages out; MessageLoadCallback fills it
        // through addMessage.
        this.messages = new ObservableArrayList<>();

        messageStore.loadMessagesByCustomer(
            contact, new MessageLoadCallback(this, callback));
    }

    /**
     * Acts only on reports for the open party's address; the message is found by id in the list
     * or, failing that, rebuilt from the repository record.
     */
    @Override
    public void onSentMessageStateChanged(
        String address,
        long id,
        Date timestamp,
        SentMessageState state) {

        if (this.party == null) {
            return;
        }

        if (!this.party.getAddress().equals(address)) {
            return;
        }

        Message message = null;

        for (Message instance : messages) {

            if (instance.getMessageId().getMessageId() == id) {
                message = instance;
                break;
            }
        }

        if (message == null) {

            MessageRecord record = messageStore.findById(id);
            message = Message.fromRecord(record, contactStore);
        }

        // With no message from either source, the report is logged and dropped and nothing is
        // stored.
        if (message == null) {

            LogManager.appLogger.error(
                "Message does not found or cannot access from database: "
                    + id + " for party: " + address);

            return;
        }

        // The guards stop late reports from downgrading a message: a Sent report on a READ message
        // keeps READ, and a Failed report after DELIVERED keeps DELIVERED, while Displayed and
        // Downloaded overwrite any state.
        switch (state) {

            case Sending:

                if (message.getState() != MessageStates.DELIVERED
                    && message.getState() != MessageStates.READ) {
                    message.setState(MessageStates.SENDING);
                }

                break;

            case Sent:

                if (message.getState() != MessageStates.READ) {
                    message.getDates().setSentDate(new Date());
                    message.setState(MessageStates.SENT);
                }

                break;

            case Displayed:

                message.getDates().setReadDate(timestamp);
                message.setState(MessageStates.READ);

                break;

            case Delivered:

                if (message.getState() != MessageStates.READ) {
                    message.setState(MessageStates.DELIVERED);
                }

                break;

            case Failed:

                if (message.getState() != MessageStates.DELIVERED
                    && message.getState() != MessageStates.READ) {
                    message.setState(MessageStates.SENDING_FAILED);
                }

                break;

            case Downloaded:

                message.getDates().setDownloadDate(timestamp);
                message.setState(MessageStates.DOWNLOADED);

                break;
        }

        // The record is stored on every path through the switch, even when the state did not
        // change or the message is not in the list.
        outbox.store(new MessageRecord(message));
    }

    @Override
    public void onMessagesLoaded(List<Message> items) {

        if (this.party == null) {
            return;
        }

        // While a load is parked, batches are discarded rather than mixed into the list.
        if (waitingForBusy) {
            return;
        }

        for (Message message : items) {

            // A message from another customer is skipped; later messages in the same batch are
            // still added.
            if (!message.getContact().getCustomerId().equals(
                party.getCustomerId())) {
                continue;
            }

            addMessage(message);
        }
    }

    @Override
    public void onPropertyChanged(
        ObservableModel model,
        String property,
        Object oldValue,
        Object newValue) {

        // Only "state" changes matter; the record is stored before acting on the new state.
        if (!property.equals("state")) {
            return;
        }

        Message message = (Message)model;
        outbox.store(new MessageRecord(message));

        MessageStates state = (MessageStates)newValue;

        switch (state) {

            case ENCRYPTED:

                message.setState(MessageStates.SENDING);

                // The id is narrowed to int by the cast, so ids above the int range wrap, e.g.
                // 4294967297 becomes 1.
                messageSender.sendSecureMessage(
                    message.getContact().getAddress(),
                    (int)message.getMessageId().getMessageId(),
                    message.getContent());

                break;

            case UPLOADED:

                // File messages reach SENDING the same way as text, but go out with their
                // store-and-forward id.
                message.setState(MessageStates.SENDING);

                messageSender.sendSecureFile(
                    message.getContact().getAddress(),
                    (int)message.getMessageId().getMessageId(),
                    message.getContent(),
                    message.getStoreAndForwardId());

                break;

            case DECRYPTED:

                message.getDates().setReadDate(new Date());

                // Read receipts are sent unless the preference is explicitly false; an unset value
                // counts as true.
                boolean sendReadReceipt = prefs.getBoolean(
                    CryptTalkApplication.getAppContext().getString(
                        R.string.read_receipts_key), true);

                if (sendReadReceipt) {
                    // The remote token is parsed with Long.valueOf, so a non-numeric token throws
                    // NumberFormatException before the state moves on.
                    messageSender.sendDisplayedNotification(
                        message.getContact().getAddress(),
                        Long.valueOf(message.getMessageId().getRemoteToken()).longValue(),
                        message.getStoreAndForwardId());
                }

                message.setState(MessageStates.ACKNOWLEDGED);

                break;

            // Reaching READ or ACKNOWLEDGED updates the message badge and stops watching the
            // message.
            case READ:
            case ACKNOWLEDGED:
                postBadgeEvent();
                message.unregisterPropertyChangedListener(this);
                break;
        }
    }

}
