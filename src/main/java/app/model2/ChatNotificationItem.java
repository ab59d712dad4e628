/*
 * Wraps a chat notification as a list row with layout id 2. It copies the notification's
 * description as the row text and reads the read flag and timestamp from the stored notification.
 */
package app.model2;

import android.text.format.DateUtils;

import com.ralvetro.crypttalk.models.notification.Notification;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatNotificationItem extends NotificationViewModel {

    public String text;

    public ChatNotificationItem(Notification notification) {

        this.text = notification.getDescription();

        this.setNotification(notification);
    }

    public String getText() {
        return this.text;
    }

    public String getTimeText() {

        Date date = this.getNotification().getTimestamp();

        SimpleDateFormat dateFormat;

        // Today's timestamps show only hour and minute, such as "09:30"; older ones show short
        // month and day, such as "Jan 15.".
        if (DateUtils.isToday(date.getTime())) {
            dateFormat = new SimpleDateFormat("HH:mm");
        } else {
            dateFormat = new SimpleDateFormat("MMM dd.");
        }

        return dateFormat.format(date);
    }

    @Override
    public int getLayoutId() {
        return 2;
    }

    public boolean isRead2(){
        return this.getNotification().isRead();
    }

}
