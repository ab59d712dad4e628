/*
 * Holds one stored message as a DBFlow model, with plain getters and setters for each column and a
 * constructor that fills it from a cached Message. Equality and hashing rest on id alone, so the
 * other fields never affect comparison.
 */
package app.database;

import app.messages.cache.Message;
import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigInteger;
import java.util.Date;

public class MessageRecord extends BaseModel {

    public Long id;

    public BigInteger customerId;

    public Date createdDate;

    public Date sentDate;

    public Date deliveredDate;

    public Date receivedDate;

    public MessageDirections direction;

    public String messageKey;

    public String content;

    public BigInteger serial;

    public MessageStates state;

    public String recipientId;

    public String signature;

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        id = value;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public MessageRecord() {}

    public String getContent() {
        return content;
    }

    public BigInteger getCustomerId() {
        return customerId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public MessageDirections getDirection() {
        return direction;
    }

    public Date getDeliveredDate() {
        return deliveredDate;
    }

    public MessageStates getState() {
        return state;
    }

    public void setReceivedDate(Date value) {
        receivedDate = value;

    }

    public void setMessageKey(String key) {
        messageKey = key;
    }

    public BigInteger getSerial() {
        return serial;
    }

    public void setSentDate(Date value) {
        sentDate = value;
    }

    public void setContent(String value) {
        content = value;
    }

    public void setCustomerId(BigInteger id) {
        customerId = id;
    }

    public void setDeliveredDate(Date value) {
        deliveredDate = value;
    }

    public void setDirection(MessageDirections direction) {
        this.direction = direction;
    }

    public void setState(MessageStates state) {
        this.state = state;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }


    public void setSerial(BigInteger value) {
        serial = value;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String it) {
        recipientId = it;
    }

    @Override
    public boolean update() {
        return super.update();
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public boolean equals(Object it) {
        if (this == it) return true;
        if (it == null || MessageRecord.class != it.getClass()) return false;
        MessageRecord msg = (MessageRecord)it;
        // Two records that both lack an id compare equal, whatever their content, direction or
        // dates.
        return id == null ? msg.id == null : id.equals(msg.id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps hashing consistent with equals treating all null-id
        // records alike.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Copies every field from the message. getMessageId, getDates and getContact must not return null,
     * or this throws NullPointerException.
     */
    public MessageRecord(Message from) {
        this();

        setId(from.getMessageId().getMessageId());
        // Dates do not keep their names: readDate fills receivedDate, receivedDate fills
        // deliveredDate, and the download date becomes createdDate further down.
        setSentDate(from.getDates().getSentDate());
        setReceivedDate(from.getDates().getReadDate());
        setDeliveredDate(from.getDates().getReceivedDate());
        setContent(from.getContent());
        setCustomerId(from.getContact().getCustomerId());
        setDirection(from.getDirection());
        setState(from.getState());
        // The remote token is stored as messageKey and the store-and-forward id as recipientId.
        setMessageKey(from.getMessageId().getRemoteToken());
        setRecipientId(from.getStoreAndForwardId());
        // The message type goes into signature and the broadcast list id into serial.
        setSignature(from.getMessageType());
        setCreatedDate(from.getDates().getDownloadDate());
        setSerial(from.getBroadcastListId());
    }
}
