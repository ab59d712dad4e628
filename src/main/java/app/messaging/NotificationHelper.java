/*
 * Posts and cancels the app's system notifications for incoming calls, missed calls, messages and
 * other events. On Android O and later the constructor sets up one high-importance channel per
 * NotificationChannelType, and each show method tags its notification with the matching channel
 * id. On older versions the per-notification priority, sound and lights settings apply instead.
 * Every notification is posted or cancelled by its integer id alone, so posting again with an id
 * replaces the earlier one, and the tag arguments have no effect.
 */
package app.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.NotificationChannelType;

import app.contract.NotificationPoster;
import app.dialogs.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NotificationHelper implements NotificationPoster {

    public Context context;

    public NotificationHelper(Context context) {

        this.context = context;

        // Channels exist only from API 26 on. The channel with the fixed id below is deleted
        // before the per-type channels are created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.deleteNotificationChannel("crypttalk");

            // createNotificationChannel on an id that already exists does not change that
            // channel's sound or importance. Changes to those settings therefore reach only
            // channels that are newly created.
            createNotificationChannels(notificationManager);
        }
    }

    /**
     * Builds a call notification with PRIORITY_MAX and a full-screen intent, so the system may
     * launch the intent directly, for example on a locked screen, instead of only showing a
     * heads-up.
     */
    @Override
    public void showIncomingCallNotification(int id, String tag,
                                       String iconText,
                                       String displayName,
                                       String displayNumber,
                                       PendingIntent intent,
                                       Map<String, PendingIntent> actions) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context);

        // Both setWhen calls run in order, so the final setWhen(0) replaces the current-time value
        // and the notification carries a time of 0.
        notificationBuilder.setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_ct_icon_global_notification)
                .setColor(context.getColor(R.color.PrimaryColorNormal))
                .setTicker(iconText)
                .setContentTitle(iconText)
                .setContentText(displayNumber)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setContentInfo(iconText)
                .setFullScreenIntent(intent, true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId(NotificationChannelType.CALL.getId())
                .setWhen(0);

        // An action whose label equals the localized delete string becomes the delete intent,
        // fired when the user dismisses the notification. Every other entry becomes a button with
        // icon 0, in the map's iteration order. Example: Answer, Decline and the delete label
        // yield two buttons and one delete intent.
        for (Map.Entry<String, PendingIntent> entry : actions.entrySet()) {

            if (entry.getKey().equals(this.context.getString(R.string.global_uicontrol_delete))) {

                notificationBuilder.setDeleteIntent(entry.getValue());
                continue;
            }

            notificationBuilder.addAction(0, entry.getKey(), entry.getValue());
        }

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting uses only the id, so any notification from this class with the same id is
        // replaced.
        notificationManager.notify(id, notification);
    }

    /**
     * Unlike the call notification, a tap opens the intent instead of a full-screen launch, and a
     * sound comes from soundResourceId. On API 26 and later the channel's sound is used and the
     * builder sound is ignored.
     */
    @Override
    public void showMissedCallNotification(int id, String tag,
                                 String iconText,
                                 String title,
                                 String body,
                                 int soundResourceId,
                                 PendingIntent intent,
                                 Map<String, PendingIntent> actions) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context);

        notificationBuilder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_ct_icon_global_notification)
                .setColor(context.getColor(R.color.PrimaryColorNormal))
                .setTicker(iconText)
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo(iconText)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(AppUtils.getResourceUri(this.context, soundResourceId))
                .setChannelId(NotificationChannelType.MISSED_CALL.getId())
                .setWhen(0);

        // No delete-label check is made here, so a delete entry in actions becomes an ordinary
        // button.
        for (Map.Entry<String, PendingIntent> entry : actions.entrySet()) {

            notificationBuilder.addAction(0, entry.getKey(), entry.getValue());
        }

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notification);
    }

    @Override
    public void showMessageNotification(int id, String tag,
                                        String iconText,
                                        String title,
                                        String body,
                                        int soundResourceId,
                                        PendingIntent intent,
                                        Map<String, PendingIntent> actions) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context);

        // Same as showMissedCallNotification except for the MESSAGE channel and the lights default.
        notificationBuilder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_ct_icon_global_notification)
                .setColor(context.getColor(R.color.PrimaryColorNormal))
                .setTicker(iconText)
                .setContentTitle(title)
                .setContentText(body)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setContentInfo(iconText)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(AppUtils.getResourceUri(this.context, soundResourceId))
                .setChannelId(NotificationChannelType.MESSAGE.getId())
                .setWhen(0);

        // As in the missed-call case, every entry, including any delete label, becomes a button.
        for (Map.Entry<String, PendingIntent> entry : actions.entrySet()) {

            notificationBuilder.addAction(0, entry.getKey(), entry.getValue());
        }

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notification);
    }

    @Override
    public void showEventNotification(int id, String tag,
                                         String iconText,
                                         String title,
                                         String body,
                                         int soundResourceId,
                                         PendingIntent intent,
                                         Map<String, PendingIntent> actions) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context);

        // Differs from showMessageNotification only in using the NOTIFICATION channel. No progress
        // indicator is set.
        notificationBuilder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_ct_icon_global_notification)
                .setColor(context.getColor(R.color.PrimaryColorNormal))
                .setTicker(iconText)
                .setContentTitle(title)
                .setContentText(body)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setContentInfo(iconText)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(AppUtils.getResourceUri(this.context, soundResourceId))
                .setChannelId(NotificationChannelType.NOTIFICATION.getId())
                .setWhen(0);

        for (Map.Entry<String, PendingIntent> entry : actions.entrySet()) {

            notificationBuilder.addAction(0, entry.getKey(), entry.getValue());
        }

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notification);
    }

    @Override
    public void cancelNotification(int id, String tag) {

        // Cancels by id only; the tag is ignored, matching how notifications are posted.
        NotificationManager notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(id);
    }

    @Override
    public void cancelAll() {

        NotificationManager notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Removes every notification this app has posted, whatever its id.
        notificationManager.cancelAll();
    }

    /**
     * Creates one channel per NotificationChannelType value, each IMPORTANCE_HIGH, public on the
     * lock screen and with lights on. The -1 sentinel marks channels without a custom sound.
     * MESSAGE gets the im sound, MISSED_CALL and NOTIFICATION get the notification sound, and any
     * other type, such as CALL, keeps the system default sound.
     */
    public final void createNotificationChannels(NotificationManager notificationManager) {

        // The API check is repeated because the method is public and can be called apart from the
        // constructor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        List<NotificationChannelType> types = Arrays.asList(NotificationChannelType.values());

        // One AudioAttributes instance is shared by all channels: sonification content with
        // notification usage, which sets how the system routes and mixes the channel sound.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        for (NotificationChannelType type : types) {

            NotificationChannel channel = new NotificationChannel(type.getId(), type.getName(), NotificationManager.IMPORTANCE_HIGH);

            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            channel.enableLights(true);

            int resId = -1;

            if (type == NotificationChannelType.MESSAGE) {

                resId = R.raw.im;

            } else if (type == NotificationChannelType.MISSED_CALL ||
                    type == NotificationChannelType.NOTIFICATION) {

                resId = R.raw.notification;
            }

            if (resId != -1) {

                channel.setSound(AppUtils.getResourceUri(this.context, resId), audioAttributes);
            }

            notificationManager.createNotificationChannel(channel);
        }
    }
}
