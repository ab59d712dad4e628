/*
 * Turns one contact's fetched incoming messages into cached Message objects once local keys are
 * available. It asks the message store for the contact's incoming messages, passing the contact's
 * certificate and the local certificate and private key. Each item with a valid type becomes a
 * Message with a fresh local id, the remote id as its token, dates, INCOMING direction, a type
 * name and RECEIVED state, and is persisted through the message sender. The collected list goes to
 * every registered messages listener. The manager's incoming-processing flag and the contact's
 * unread flag are then cleared, and a not-busy event is posted.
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
public class ReceiveContactMessagesCallback implements DataFetcher.FetchCallback {
    public final MessageManager manager;
    public final DetailedContact contact;

    public ReceiveContactMessagesCallback(MessageManager manager, DetailedContact contact) {
        this.manager = manager;
        this.contact = contact;
    }

    @Override
    public void onFetched(Keys keys) {
        // Without a local key pair or certificate nothing is fetched. Processing still ends by
        // clearing the contact's unread flag and the manager's processing flag, so no listener is
        // called.
        if (keys == null || keys.getCertificate() == null) {
            LogManager.appLogger.error("No local keypair or certificate is available.");
            MessageManager.getUnreadFlags(manager).put(contact.getCustomerId(), false);
            MessageManager.setProcessingIncoming(manager, false);

            return;
        }

        // The contact's certificate string is wrapped as bytes in a SecureBuffer. Items in the
        // returned raw list are cast to InstantMessage below, so any other element type fails with
        // ClassCastException.
        List sessions = MessageManager.getMessageStore(manager).getIncomingMessagesForUser(contact.getAddress(), new SecureBuffer(contact.getCertificate().getBytes()), keys.getCertificate(), keys.getPrivateKey());

        LogManager.appLogger.info("IM: " + sessions.size() + " number of messages should be processed.");
        List<Message> messages = new ArrayList<Message>();

        for (Object session : sessions) {
            InstantMessage im = (InstantMessage) session;

            Message instantMessage = new Message();
            MessageID messageID = new MessageID();
            // The local id comes from the manager's generator. The remote message id is kept as a
            // string token, which DownloadCompletionListener later parses back into a long.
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
            int messageType = im.getMsgType();
            // Only indices valid for MessageType.values() pass this check. For example, if the
            // enum had 5 constants, types 0 to 4 are kept, while -1 or 5 are logged and skipped.
            if (messageType < 0 || messageType >= MessageType.values().length) {
                LogManager.appLogger.error("IM: unknown message type " + messageType + ", message skipped.");
                continue;
            }

            // The type must be a valid index into MessageType.values(). Messages with any other
            // type are skipped above.
            instantMessage.setMessageType(Message.messageTypeToString(MessageType.values()[messageType]));
            instantMessage.setStoreAndForwardId(im.getStoreAndForwardId());
            instantMessage.setState(MessageStates.RECEIVED);

            // Update cache
            messages.add(instantMessage);

            MessageRecord record = new MessageRecord(instantMessage);
            MessageManager.getMessageSender(manager).store(record);
        }

        // Listeners get the whole batch, even an empty list when nothing was fetched or every item
        // was skipped. The size check only avoids looping over an empty listener list.
        if (MessageManager.getListeners(manager).size() > 0) {
            for (app.contract.MessageManager.MessagesCallback listener : (List<app.contract.MessageManager.MessagesCallback>) MessageManager.getListeners(manager)) {
                listener.onMessagesLoaded(messages);
            }
        }

        // Both flags are cleared only after every listener has returned, so the busy state also
        // covers the listener callbacks.
        MessageManager.setProcessingIncoming(manager, false);

        MessageManager.getUnreadFlags(manager).put(contact.getCustomerId(), false);
        LogManager.appLogger.info("IM processing is not BUSY!");
        // Subscribers learn through the default event bus that this contact's incoming processing
        // is no longer busy.
        EventBus.getDefault().post(new MessageServiceBusyEvent(contact.getCustomerId(), false));
    }
}
