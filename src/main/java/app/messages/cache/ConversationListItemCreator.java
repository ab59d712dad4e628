/*
 * Parcelable factory exposed as ConversationListItem.CREATOR; createFromParcel delegates to the
 * parcel constructor and newArray allocates an array of the requested size.
 */
package app.messages.cache;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConversationListItemCreator implements Parcelable.Creator<ConversationListItem> {
    @Override
    public ConversationListItem createFromParcel(Parcel source) {
        return new ConversationListItem(source);
    }

    @Override
    public ConversationListItem[] newArray(int size) {
        return new ConversationListItem[size];
    }
}
