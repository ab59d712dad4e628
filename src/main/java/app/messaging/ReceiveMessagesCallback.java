/*
 * Batch form of the per-contact fetch handler. Once local keys arrive, it loads incoming messages
 * for every contact in the list. Each valid item becomes an INCOMING, RECEIVED Message with a
 * fresh local id, is persisted through the message sender, and is added to one shared list. That
 * single list, covering all contacts, goes to each registered messages listener. The manager's
 * incoming-processing flag is then cleared, and for each contact the unread flag is reset and a
 * not-busy event is posted.
 */
package app.messaging;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;

import app.audio.InstantMessage;
import app.audio.SecureBuffer;
import d.d.a.f.fetch.DataFetcher;
import app.database.MessageRecord;
import app.event.MessageServiceBusyEvent;
import app.logging.LogManager;
import app.messages.cache.Message;
import app.messages.cache.MessageDates;
import app.messages.cache.MessageID;
import app.model.DetailedContact;
import app.model.keys.Keys;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieved messages handler
 */
public class ReceiveMessagesCallback implements DataFetcher.FetchCallback {
    public final MessageManager manager;
    /**
     * Raw list whose elements are cast to DetailedContact while iterating, so any other element
     * type fails with ClassCastException.
     */
    public final List contacts;

    public ReceiveMessagesCallback(MessageManager manager, List contacts) {
        this.manager = manager;
        this.contacts = contacts;
    }

    @Override
    public void onFetched(Keys keys) {
        // With no local certificate, every contact's unread flag and the processing flag are
        // cleared, and nothing is fetched or delivered to listeners.
        if (keys == null || keys.getCertificate() == null) {
            LogManager.appLogger.error("No local keypair or certificate is available.");

            for (DetailedContact contact : (List<DetailedContact>)contacts) {
                MessageManager.getUnreadFlags(manager).put(contact.getCustomerId(), false);
            }

            MessageManager.setProcessingIncoming(manager, false);
            return;
        }

        List<Message> messages = new ArrayList<Message>();

        for (DetailedContact contact : (List<DetailedContact>)contacts) {
            // One store query runs per contact, each with that contact's certificate and the same
            // local certificate and private key. Results from all contacts build up in the single
            // list.
            List items = MessageManager.getMessageStore(manager).getIncomingMessagesForUser(contact.getAddress(), new SecureBuffer(contact.getCertificate().getBytes()), keys.getCertificate(), keys.getPrivateKey());

            LogManager.appLogger.info("IM: " + items.size() + " number of messages should be processed.");

            for (Object item : items) {
                InstantMessage im = (InstantMessage) item;
                // The type is checked before any object is built or any id is drawn, so a skipped
                // item takes no id from the generator. Valid types are the indices 0 to
                // values().length - 1.
                if (im.getMsgType() < 0 || im.getMsgType() >= MessageType.values().length) {
                    LogManager.appLogger.error("IM: unknown message type " + im.getMsgType() + ", message skipped.");
                    continue;
                }

                Message instantMessage = new Message();
                MessageID messageID = new MessageID();
                messageID.setMessageId(MessageManager.getIdGenerator(manager).next());
                messageID.setRemoteToken(String.valueOf(im.getMessageId()));
                instantMessage.setMessageId(messageID);
                instantMessage.setContent(im.getContent());

                instantMessage.setContact(contact);

                MessageDates messageDates = new MessageDates();
                messageDates.setSentDate(im.getSendDate());
                messageDates.setReceivedDate(im.getReceiveDate());
                instantMessage.setDates(messageDates);
                instantMessage.setDirection(MessageDirections.INCOMING);
                // The numeric type indexes MessageType.values(). Messages with an out-of-range
                // value were skipped above, so the remaining messages are still processed.
                instantMessage.setMessageType(Message.messageTypeToString(MessageType.values()[im.getMsgType()]));
                instantMessage.setStoreAndForwardId(im.getStoreAndForwardId());
                instantMessage.setState(MessageStates.RECEIVED);

                // Update cache
                messages.add(instantMessage);

                // Persist message
                MessageRecord record = new MessageRecord(instantMessage);
                MessageManager.getMessageSender(manager).store(record);
            }
        }

        // Listeners are called once with the combined list, even when it is empty. Each message
        // carries the contact that was set on it above.
        if (MessageManager.getListeners(manager).size() > 0) {
            for (app.contract.MessageManager.MessagesCallback listener : (List<app.contract.MessageManager.MessagesCallback>) MessageManager.getListeners(manager)) {
                listener.onMessagesLoaded(messages);
            }
        }

        // The processing flag covers the whole batch and is released once, before the per-contact
        // flags are reset and the events are posted.
        MessageManager.setProcessingIncoming(manager, false);

        LogManager.appLogger.info("IM processing is not BUSY!");
        for (DetailedContact contact : (List<DetailedContact>)contacts) {
            MessageManager.getUnreadFlags(manager).put(contact.getCustomerId(), false);
            EventBus.getDefault().post(new MessageServiceBusyEvent(contact.getCustomerId(), false));
        }
    }
}
