/*
 * Parcelable factory behind MessageID.CREATOR: createFromParcel reads the id and then the token
 * through MessageID's parcel constructor, and newArray makes an array of the requested size.
 */
package app.messages.cache;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageIdCreator implements Parcelable.Creator<MessageID> {
    @Override
    public MessageID createFromParcel(Parcel source) {
        return new MessageID(source);
    }

    @Override
    public MessageID[] newArray(int size) {
        return new MessageID[size];
    }
}
