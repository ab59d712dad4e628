/*
 * Foreground service that keeps an ongoing notification visible. The notification text switches
 * between an idle message and an in-call message according to OngoingServiceEvent posts on the
 * EventBus. onCreate registers for events and goes foreground. onStartCommand marks the service
 * running and takes a short wake lock. Each event records the call state and reposts the
 * notification, but only while serviceRunning is true. onDestroy unregisters and calls
 * stopCallService, which clears the flag and removes the notification.
 */
package com.ralvetro.crypttalk.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.activities.EntryActivity;

import app.event.OngoingServiceEvent;
import app.logging.LogManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OngoingCallService extends Service {


    /**
     * startForeground and notify share this id, so each update replaces the foreground
     * notification instead of adding a second one.
     */
    public static int NOTIFICATION_ID = 5;

    public int startId;
    public Notification notification;
    public boolean callInProgress;
    /**
     * Set in onStartCommand and cleared in stopCallService; it gates notification updates in
     * onServiceEvent.
     */
    public boolean serviceRunning;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registration here must be matched by the unregister call in onDestroy. Without it, the
        // bus would keep delivering events to a destroyed service.
        EventBus.getDefault().register(this);

        // The first notification's text depends on whatever callInProgress holds at this point.
        notification = buildNotification(callInProgress);
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopCallService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEvent(OngoingServiceEvent event) {
        // The call state is recorded even when the service is not running, so onCreate can read it
        // when building the first notification.
        callInProgress = event.isInCall();

        if (serviceRunning) {
            notification = buildNotification(event.isInCall());
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        LogManager.appLogger.info("Starting call service...");

        this.startId = startId;
        serviceRunning = true;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is not stored anywhere; the 10000 ms timeout (10 seconds) is what releases it.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:ServiceWakeLock");
        wakeLock.acquire(10000);

        return START_NOT_STICKY;
    }

    public final Notification buildNotification(boolean isInCall) {
        Notification notification;

        // The builder starts without a channel id; one is added further down only when a channel
        // was created.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

        Intent intent = new Intent(this, EntryActivity.class);
        // Tapping the notification opens EntryActivity. With request code 0 and
        // FLAG_UPDATE_CURRENT, each rebuild reuses the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String appName = getResources().getString(R.string.app_name);
        // Each string resource is formatted with the app name as its argument.
        String notificationText = isInCall ? String.format(getResources().
                getString(R.string.android_notification_call_is_in_progress), appName) :
                String.format(getResources().getString(R.string.android_ongoing_notification_description),
                        appName);

        String channelId = "com.ralvetro.crypttalk.service";
        // This runs on every build. Re-creating a channel with an existing id does not add a
        // duplicate channel.
        NotificationChannel channel = createNotificationChannel2(channelId,
                getResources().getString(R.string.android_ongoing_notification_title));

        notificationBuilder.setAutoCancel(false).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_ct_icon_global_notification)
                .setColor(getColor(R.color.PrimaryColorNormal))
                .setContentTitle(getResources().getString(R.string.android_ongoing_notification_title))
                .setContentText(notificationText)
                .setCategory(Notification.CATEGORY_CALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent).setShowWhen(false)
                .setOngoing(true);

        // The channel is null below API 26, where the builder takes no channel id.
        if (channel != null) {
            notificationBuilder.setChannelId(channelId);
        }

        notification = notificationBuilder.build();

        // These extra flags keep the notification from being dismissed by the user or cleared in
        // bulk.
        notification.flags |= Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_NO_CLEAR
                | Notification.FLAG_FOREGROUND_SERVICE;

        return notification;
    }

    public void stopCallService() {
        LogManager.appLogger.info("Stopping call service...");
        serviceRunning = false;
        // Passing true also removes the notification. The service itself keeps running until it is
        // stopped.
        stopForeground(true);
    }

    public final NotificationChannel createNotificationChannel2(String CHANNEL_ID, String channelName) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName,
                    NotificationManager.IMPORTANCE_LOW);

            // Together with IMPORTANCE_LOW, disabling the badge and sound makes the channel
            // silent.
            channel.setShowBadge(false);
            channel.setSound(null, null);

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            return channel;
        }

        return null;
    }

}
