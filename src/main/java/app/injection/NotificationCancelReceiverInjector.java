/*
 * Sets dependencies on a NotificationCancelReceiver by writing its fields directly: one method
 * assigns a CallManager to callRepository, the other a NotificationPoster to notificationManager.
 */
package app.injection;

import com.ralvetro.crypttalk.services.intent.NotificationCancelReceiver;

import app.contract.NotificationPoster;
import app.enrollment.CallManager;

public final class NotificationCancelReceiverInjector {

  public static void injectNotificationSettings(NotificationCancelReceiver notificationCancelReceiver,
      CallManager notificationSettings) {
    notificationCancelReceiver.callRepository = notificationSettings;
  }

  public static void injectNotificationActionHandler(NotificationCancelReceiver notificationCancelReceiver,
      NotificationPoster notificationActionHandler) {
    notificationCancelReceiver.notificationManager = notificationActionHandler;
  }
}
