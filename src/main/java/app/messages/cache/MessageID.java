/*
 * Message identity made of a numeric id and an optional remote token, parcelable so it can travel
 * inside a Message parcel. Equality and hashing use only the numeric id; the token is carried
 * along but never compared.
 */
package app.messages.cache;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class MessageID implements Parcelable {
    public static final Creator<MessageID> CREATOR = new MessageIdCreator();

    public long messageId;

    public String remoteToken;

    public MessageID() {

    }

    public MessageID(Parcel in) {
        super();
        messageId = in.readLong();
        remoteToken = in.readString();
    }

    // ids are equal when their message ids are equal
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MessageID.class != o.getClass()) {
            return false;
        }
        MessageID other = (MessageID) o;
        return messageId == other.messageId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, then adds 31; for id
        // 5 the hash is 31 + 5 = 36.
        return 31 + (int) (messageId ^ messageId >>> 32);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeString(remoteToken);
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setRemoteToken(String remoteToken) {
        this.remoteToken = remoteToken;
    }


}
