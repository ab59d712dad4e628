/*
 * Holder for a message's four timestamps, any of which may be null. Message.fromRecord fills all
 * four from a MessageRecord, while Message.fromStoredMessage sets only sentDate; none of them is
 * written into Message's parcel.
 */
package app.messages.cache;

import java.util.Date;

import lombok.Data;

@Data
public class MessageDates {
    public Date sentDate;
    public Date receivedDate;
    public Date readDate;
    public Date downloadDate;

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setSentDate(Date sentDate) {
        this.sentDate = sentDate;
    }

    public void setDownloadDate(Date downloadDate) {
        this.downloadDate = downloadDate;
    }

    public Date getReadDate() {
        return readDate;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public Date getDownloadDate() {
        return downloadDate;
    }
}
