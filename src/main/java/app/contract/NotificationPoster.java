package app.contract;

import android.app.PendingIntent;

import java.util.Map;

/**
 * Notifications are addressed by an int id, the same id that cancelNotification later takes. Each
 * show call carries a content intent and a map of named action intents.
 */
public interface NotificationPoster {
    void showSimpleNotification(int id, String channelId, String title, String text, String ticker,
                                PendingIntent contentIntent, Map<String, PendingIntent> actions);

    void showNotification(int id, String channelId, String title, String text, String ticker, int value,
                          PendingIntent contentIntent, Map<String, PendingIntent> actions);

    void showUpdatedNotification(int id, String channelId, String title, String text, String ticker,
                                 int value, PendingIntent contentIntent, Map<String, PendingIntent> actions);

    void showProgressNotification(int id, String channelId, String title, String text, String ticker,
                                  int value, PendingIntent contentIntent, Map<String, PendingIntent> actions);

    void cancelNotification(int id, String tag);

    void cancelAll();
}
