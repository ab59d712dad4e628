package app.model2.conversation;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.messages.cache.ConversationListItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row of the conversation list: the contact's name, the time of the last message and whether
 * the conversation has unread messages.
 */
public class ConversationListItemViewModel extends BaseObservable {

    public final ConversationListItem item;

    public ConversationListItemViewModel(ConversationListItem item) {
        this.item = item;
    }

    public ConversationListItem getItem() {
        return item;
    }

    @Bindable
    public String getTitle() {
        return item.getContact().getFormattedName();
    }

    /**
     * The time of the last message: hours and minutes for today, month and day before that; empty
     * when the date is not known.
     */
    @Bindable
    public String getMessage() {
        Date date = item.getLastMessageDate();
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.isToday(date.getTime()) ? "HH:mm" : "MMM dd.");
        return format.format(date);
    }

    @Bindable
    public boolean isRead() {
        return !item.isHasUnreadMessages();
    }

    public boolean isNewMessage() {
        return item.isHasUnreadMessages();
    }

    /**
     * Unread conversations show the name in bold.
     */
    public static void setTextStyle(TextView view, boolean unread) {
        view.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Unread conversations show the message line in bold.
     */
    public static void setMessageStyle(TextView view, boolean unread) {
        view.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
    }
}
