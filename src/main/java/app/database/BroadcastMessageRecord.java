/*
 * Holds one broadcast message as a DBFlow model row. The public fields are the stored values. They
 * are filled either by copying from an in-memory Message or by the table adapter through the
 * setters when a row is read. Identity rests on recordId alone, which is also the table's primary
 * key, so two records with the same ID compare equal whatever their content. save and update pass
 * straight to the base model, which writes through the registered adapter.
 */
package app.database;

import app.messages.cache.Message;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.Objects;

/**
 * Encapsulates a broadcast message saved in database
 */
public class BroadcastMessageRecord extends BaseModel
{
    public long recordId;

    public Date date;

    public String message;

    public MessageStates state;

    public String msgType;

    public BigInteger listId;

    /**
     * Creates new broadcast message record based on internal one
     *
     * @param msg source message
     */
    public BroadcastMessageRecord(Message msg)
    {
        // The nested message ID's numeric value becomes the row key, so messages carrying the same
        // ID address the same row.
        recordId = msg.getMessageId().getMessageId();
        // The sent date is the one stored for the message.
        date = msg.getDates().getSentDate();
        message = msg.getContent();
        state = msg.getState();
        msgType = msg.getMessageType();
        listId = msg.getBroadcastListId();
    }

    /**
     * No-argument form used by the table adapter's newInstance before loadFromCursor fills the
     * fields.
     */
    public BroadcastMessageRecord()
    {

    }

    /**
     * @return Message ID
     */
    public long getRecordId()
    {
        return recordId;
    }

    /**
     * @param recordId Message ID
     */
    public void setRecordId(long recordId)
    {
        this.recordId = recordId;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    /**
     * @return message Message itself
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * @param message Message itself
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * @return message state
     */
    public MessageStates getState()
    {
        return state;
    }

    /**
     * @param state message state
     */
    public void setState(MessageStates state)
    {
        this.state = state;
    }

    public BigInteger getListId()
    {
        return listId;
    }

    public void setListId(BigInteger listId)
    {
        this.listId = listId;
    }

    /**
     * @return Message type
     */
    public String getMsgType()
    {
        return msgType;
    }

    /**
     * @param msgType Message type
     */
    public void setMsgType(String msgType)
    {
        this.msgType = msgType;
    }

    @Override
    public boolean update()
    {
        return super.update();
    }

    @Override
    public boolean save()
    {
        return super.save();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || BroadcastMessageRecord.class != o.getClass())
        {
            return false;
        }

        BroadcastMessageRecord that = (BroadcastMessageRecord) o;

        // Only the ID is compared, matching hashCode and the primary key; differences in content,
        // state or list ID are ignored.
        return recordId == that.recordId;

    }

    @Override
    public int hashCode()
    {
        return Objects.hash(recordId);
    }
}
