/*
 * Conversation-list entry pairing a contact with its latest message date and an unread flag. It is
 * observable through ObservableModel property events and can be passed between Android components
 * as a Parcelable. The Lombok builder and the parcel constructor are the two ways to create one.
 * ConversationListItemCreator rebuilds an item by calling the parcel constructor, which reads the
 * contact and then the unread flag in the order writeToParcel writes them.
 */
package app.messages.cache;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ObservableModel;
import app.model.SipContact;

import java.util.Date;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter()
@ToString
public class ConversationListItem extends ObservableModel implements Parcelable {

    public static final Creator<ConversationListItem> CREATOR = new ConversationListItemCreator();

    public SipContact contact;

    public Date lastMessageDate;

    public boolean hasUnreadMessages;

    public void setLastMessageDate(Date lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    @Builder
    public ConversationListItem(SipContact contact, Date lastMessageDate, boolean hasUnreadMessages) {
        this.contact = contact;
        this.lastMessageDate = lastMessageDate;
        this.hasUnreadMessages = hasUnreadMessages;
    }

    // the last message date is not parcelled
    public ConversationListItem(Parcel in) {
        // Reads must follow the write order in writeToParcel: contact first, then the flag as one
        // byte, where any nonzero value means true.
        this.contact = in.readParcelable(SipContact.class.getClassLoader());
        this.hasUnreadMessages = in.readByte() != 0;
    }

    // items are equal when their contacts have the same customer id
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ConversationListItem.class != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ConversationListItem other = (ConversationListItem) o;
        return contact.getCustomerId().equals(other.contact.getCustomerId());
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + contact.getCustomerId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.contact, flags);
        dest.writeByte(this.hasUnreadMessages ? (byte) 1 : (byte) 0);
    }

    public void setHasUnreadMessages(boolean hasUnreadMessages) {
        // Setting the same value returns early, so listeners hear only real changes, with the
        // previous value passed as the old value.
        if (this.hasUnreadMessages == hasUnreadMessages) {
            return;
        }
        boolean oldHasUnreadMessages = this.hasUnreadMessages;
        this.hasUnreadMessages = hasUnreadMessages;
        this.firePropertyChanged("hasUnreadMessages", oldHasUnreadMessages, hasUnreadMessages);
    }
}
