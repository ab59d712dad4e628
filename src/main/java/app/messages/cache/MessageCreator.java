/*
 * Parcelable factory registered as Message.CREATOR; createFromParcel calls Message's parcel
 * constructor and newArray allocates a null-filled array.
 */
package app.messages.cache;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageCreator implements Parcelable.Creator<Message> {
    @Override
    public Message createFromParcel(Parcel source) {
        return new Message(source);
    }

    @Override
    public Message[] newArray(int size) {
        return new Message[size];
    }
}
