/*
 * Contract for posting and cancelling notifications, keyed by an int id and a String tag. Each of
 * the four show methods takes icon text, a content PendingIntent and a map of named action
 * PendingIntents. Incoming calls take a display name and number. Missed calls, messages and events
 * take a title, body and sound resource id. One notification can be cancelled by id and tag, or
 * all at once.
 */
package app.contract;

import android.app.PendingIntent;

import java.util.Map;

public interface NotificationPoster {
    void showIncomingCallNotification(int id, String tag, String iconText, String displayName, String displayNumber,
                                      PendingIntent intent, Map<String, PendingIntent> actions);

    void showMissedCallNotification(int id, String tag, String iconText, String title, String body, int soundResourceId,
                                    PendingIntent intent, Map<String, PendingIntent> actions);

    void showMessageNotification(int id, String tag, String iconText, String title, String body,
                                 int soundResourceId, PendingIntent intent, Map<String, PendingIntent> actions);

    void showEventNotification(int id, String tag, String iconText, String title, String body,
                               int soundResourceId, PendingIntent intent, Map<String, PendingIntent> actions);

    void cancelNotification(int id, String tag);

    void cancelAll();
}
