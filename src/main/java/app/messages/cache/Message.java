/*
 * Chat message model built either from a database MessageRecord (fromRecord) or from a broadcast
 * record (fromStoredMessage). It reports state changes through ObservableModel events and travels
 * between Android components as a Parcelable. Only the id, content, contact and type string
 * survive parcelling, so the dates, state, direction, store-and-forward id and broadcast list id
 * are null after a round trip. The type is kept as a string, and parseMessageType and
 * messageTypeToString convert between that string and MessageType. Identity rests on the MessageID
 * alone.
 */
package app.messages.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;

import app.database.BroadcastMessageRecord;
import app.database.MessageRecord;
import app.enrollment.ContactManager;
import app.model.ObservableModel;
import app.model.SipContact;

import java.math.BigInteger;

import lombok.Getter;
import lombok.Setter;

@Getter()
@Setter()
public class Message extends ObservableModel implements Parcelable {
    public static final Creator<Message> CREATOR = new MessageCreator();

    public MessageID messageId;

    public String content;

    public MessageDates dates;

    public MessageStates state;

    public MessageDirections direction;

    public SipContact contact;

    public String messageType;

    public String storeAndForwardId;

    public BigInteger broadcastListId;

    public Message() {

    }

    // unknown values fall back to INCOMING
    public static MessageType parseMessageType(String messageType) {
        // The names match those returned by messageTypeToString, so each of the seven types
        // survives a string round trip; comparison is case-sensitive and a null input matches
        // nothing.
        if ("Incoming".equals(messageType)) {
            return MessageType.INCOMING;
        } else if ("Outgoing".equals(messageType)) {
            return MessageType.OUTGOING;
        } else if ("DisplayedNotification".equals(messageType)) {
            return MessageType.DISPLAYED_NOTIFICATION;
        } else if ("DeliveryNotification".equals(messageType)) {
            return MessageType.DELIVERY_NOTIFICATION;
        } else if ("IncomingFile".equals(messageType)) {
            return MessageType.INCOMING_FILE;
        } else if ("OutgoingFile".equals(messageType)) {
            return MessageType.OUTGOING_FILE;
        } else if ("DownloadNotification".equals(messageType)) {
            return MessageType.DOWNLOAD_NOTIFICATION;
        }
        return MessageType.INCOMING;
    }

    public Message(Parcel in) {
        super();
        // Read order must match writeToParcel exactly (id, content, contact, type), because a
        // Parcel holds no field names and a mismatch would read bytes into the wrong field.
        messageId = in.readParcelable(MessageID.class.getClassLoader());
        content = in.readString();
        contact = in.readParcelable(SipContact.class.getClassLoader());
        messageType = in.readString();
    }

    // messages are equal when their ids are equal
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Message.class != o.getClass()) {
            return false;
        }
        Message other = (Message) o;
        // Delegates to MessageID.equals, which ignores the remote token, so two messages with the
        // same numeric id match even if their content differs.
        return messageId.equals(other.messageId);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + messageId.hashCode();
    }

    @Override
    public String toString() {
        return "Message(id=" + getMessageId() + ", content=" + getContent() + ", date=" + getDates() + ", state="
                + getState() + ", direction=" + getDirection() + ", contact=" + getContact() + ", messageType="
                + getMessageType() + ", storeAndForwardId=" + getStoreAndForwardId() + ", broadcastListId="
                + getBroadcastListId() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(messageId, flags);
        dest.writeString(this.content);
        dest.writeParcelable(this.contact, flags);
        dest.writeString(this.messageType);
    }


    /**
     * Copies a database record into a new message, looking up the contact by customer id through
     * contactStore; a null record gives null.
     */
    public static Message fromRecord(MessageRecord record,  ContactManager contactStore) {
        if (record == null) {
            return null;
        }
        Message message = new Message();
        message.messageId = new MessageID();
        message.messageId.setMessageId(record.getId().longValue());
        message.messageId.setRemoteToken(record.getMessageKey());
        message.content = record.getContent();
        message.dates = new MessageDates();
        // The record's delivered date becomes receivedDate, its received date becomes readDate and
        // its created date becomes downloadDate.
        message.dates.setReceivedDate(record.getDeliveredDate());
        message.dates.setSentDate(record.getSentDate());
        message.dates.setReadDate(record.getReceivedDate());
        message.dates.setDownloadDate(record.getCreatedDate());
        message.state = record.getState();
        message.direction = record.getDirection();

        message.contact = contactStore.findContactById(record.getCustomerId());
        message.storeAndForwardId = record.getRecipientId();
        message.broadcastListId = record.getSerial();
        // A record without a signature gets a plain type from its direction: OUTGOING gives
        // "Outgoing" and any other direction gives "Incoming"; a signature, when present, is used
        // as the type string unchanged.
        if (record.getSignature() == null) {
            if (record.getDirection() == MessageDirections.OUTGOING) {
                message.messageType = messageTypeToString(MessageType.OUTGOING);
            } else {
                message.messageType = messageTypeToString(MessageType.INCOMING);
            }
        } else {
            message.messageType = record.getSignature();
        }
        return message;
    }

    /**
     * Builds a message from a broadcast record, setting only the id, content, sent date, state,
     * type and list id, so remoteToken, contact, direction and storeAndForwardId stay null.
     */
    public static Message fromStoredMessage(BroadcastMessageRecord storedMessage) {
        if (storedMessage == null) {
            return null;
        }
        Message message = new Message();
        message.messageId = new MessageID();
        message.messageId.setMessageId(storedMessage.getRecordId());
        message.content = storedMessage.getMessage();
        message.dates = new MessageDates();
        message.dates.setSentDate(storedMessage.getDate());
        message.state = storedMessage.getState();
        message.messageType = storedMessage.getMsgType();
        message.broadcastListId = storedMessage.getListId();
        return message;
    }

    public void setState(MessageStates state) {
        // Returns early on an unchanged state, so the "state" property event fires only on real
        // transitions and carries the previous state.
        if (this.state == state) {
            return;
        }
        MessageStates oldState = this.state;
        this.state = state;
        this.firePropertyChanged("state", oldState, state);
    }

    public static String messageTypeToString(MessageType messageType) {
        // Inverse of parseMessageType; a null argument throws NullPointerException from the enum
        // switch, and the trailing null is reached only for a constant not listed here.
        switch (messageType) {
            case INCOMING:
                return "Incoming";
            case OUTGOING:
                return "Outgoing";
            case DISPLAYED_NOTIFICATION:
                return "DisplayedNotification";
            case DELIVERY_NOTIFICATION:
                return "DeliveryNotification";
            case INCOMING_FILE:
                return "IncomingFile";
            case OUTGOING_FILE:
                return "OutgoingFile";
            case DOWNLOAD_NOTIFICATION:
                return "DownloadNotification";
        }
        return null;
    }
}
