/*
 * Handles Firebase Cloud Messaging pushes. onNewToken saves a refreshed token into preferences,
 * and onMessageReceived decrypts the "value" data field into a PushNotification through
 * parseNotification. Processing stops when the application is not activated, the data map is
 * empty, the content cannot be read, or the domain differs from the profile held by the
 * ProfileStore. Call and message pushes only call tryRegister on the EndpointManager. Other types
 * become a PushNotificationEvent posted on the default EventBus, flagged for notification
 * according to their type and to contacts looked up in the ContactManager. Every injected field
 * stays null until onCreate has run.
 */
package com.ralvetro.crypttalk.fcm;

import android.content.SharedPreferences;
import android.util.Base64;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.notification.PushNotification;
import com.ralvetro.crypttalk.utils.security.SecureUtils;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.event.PushNotificationEvent;
import app.contract.MessageManager;
import app.contract.ScreenTracker;
import app.contract.BottomNavController;
import app.logging.LogManager;
import app.enrollment.CallManager;
import app.enrollment.ContactManager;
import app.enrollment.EndpointManager;
import app.enrollment.NotificationManager2;
import app.enrollment.ProfileStore;
import app.model.SipContact;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class FcmMessageHandler extends FirebaseMessagingService {

    /**
     * The injection in onCreate fills these fields. Field names differ from their types
     * (messageManager holds the EndpointManager, for example), so go by the type.
     */
    @Inject
    public CallManager dataStore;
    @Inject
    public ContactManager contactStore;
    @Inject
    public EndpointManager messageManager;
    @Inject
    public MessageManager sessionManager;
    @Inject
    public ApplicationStateMachine applicationStateMachine;
    @Inject
    public ScreenTracker notificationCenter;
    @Inject
    public BottomNavController networkClient;
    @Inject
    public NotificationManager2 keyStore;
    @Inject
    public SharedPreferences preferences;
    @Inject
    public ProfileStore userProvider;

    /**
     * Returns null when the value is null or empty, or when decryption yields null. Malformed JSON
     * after decryption makes Gson throw, and that exception reaches the caller.
     */
    public final PushNotification parseNotification(String value, String key, boolean legacy) {
        PushNotification pushNotification = null;
        if (value != null && value.length() != 0) {
            String decryptedNotification = null;
            // Legacy content is Base64 text, decoded without line wrapping before decryption; the
            // current scheme passes the string straight to SecureUtils.decryptFCMContent.
            if (legacy)
                decryptedNotification = SecureUtils.decryptFCMContextLegacy(Base64.decode(value, Base64.NO_WRAP), key);
            else
                decryptedNotification = SecureUtils.decryptFCMContent(value, key);

            if (decryptedNotification != null)
                pushNotification = new Gson().fromJson(decryptedNotification, PushNotification.class);
            else
                LogManager.appLogger.error("Push notification content cannot be decrypted.");
        }

        return pushNotification;
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        LogManager.appLogger.info("Refreshed fcm token.");

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString("FcmToken", refreshedToken).apply();
    }

    @Override
    public void onCreate() {
        // Injection runs after super.onCreate(). The Service lifecycle calls onCreate before any
        // callback for a message or token, so the fields are set by the time those arrive.
        super.onCreate();
        ((CryptTalkApplication) getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogManager.appLogger.info("Push message has arrived: " + remoteMessage.getData().get("type"));

        // This check comes before the data is read, so pushes that arrive before activation are
        // dropped rather than kept.
        if (!applicationStateMachine.isActivated()) {
            LogManager.appLogger.warn("Application is not activated, push message will not be processed.");
            return;
        }

        // Any exception inside, such as an unknown type string passed to fromString or a missing
        // field, is caught below.
        if (remoteMessage.getData().size() > 0) {
            try {
                String id = remoteMessage.getData().get("id");
                String type = remoteMessage.getData().get("type");
                String value = remoteMessage.getData().get("value");

                PushNotification pushNotification = null;
                if (value != null) {
                    // First tries the current scheme, keyed by the stored FCM token preference.
                    pushNotification = parseNotification(value, preferences.getString(getApplicationContext().getString(R.string.fcmtoken), ""), false);
                    // Falls back to the legacy scheme, keyed by the CustomerId preference as
                    // decimal text, so 1234 becomes "1234".
                    if (pushNotification == null)
                        pushNotification = parseNotification(value, String.valueOf(preferences.getInt("CustomerId", 0)), true);
                }

                // Covers both a missing value field and content that neither scheme could decrypt.
                if (pushNotification == null) {
                    LogManager.appLogger.warn("Push with type " + type + " has no readable content, skip it.");
                    return;
                }

                // Call and message pushes check the notification's own domain and then only call
                // tryRegister(true); no event is posted for them.
                if (type.equals(NotificationTypes.CALL.getValue()) || type.equals(NotificationTypes.MESSAGE.getValue())) {
                    if (!pushNotification.getDomain().equals(userProvider.getProfile().domain())) {
                        LogManager.appLogger.warn("Push with type " + type + " has arrived, but user has different domain than receiver has, skip it.");
                        return;
                    }
                    messageManager.tryRegister(true);
                } else {
                    // Every other type checks the sender's domain instead of the notification's
                    // domain.
                    if (!pushNotification.getSender().getDomain().equals(userProvider.getProfile().domain())) {
                        LogManager.appLogger.warn("Push has arrived, but user has different domain than receiver has, skip it.");
                        return;
                    }

                    PushNotificationEvent event = new PushNotificationEvent();
                    // The event type comes from the raw type field, while the branches below test
                    // the decrypted notification's getType().
                    event.setType(NotificationTypes.fromString(type));
                    if (pushNotification != null)
                        event.setData(pushNotification);

                    // A modified contact asks for a notification only when findContactById finds
                    // it, its display name differs from the sender's, and its status name equals
                    // the sender's status string.
                    if (pushNotification.getType() == NotificationTypes.CONTACT_MODIFIED) {
                        SipContact notificationContact = contactStore.findContactById(pushNotification.getSender().getUserId());
                        if (notificationContact != null)
                            if (!notificationContact.getDisplayName().equals(pushNotification.getSender().getDisplayName()) && notificationContact.getStatus().name().equals(pushNotification.getSender().getStatus()))
                                event.setNeedNotification(true);
                    } else if (pushNotification.getType() == NotificationTypes.CONTACT_REMOVED) {
                        // A removed contact asks for a notification only when it is found and
                        // isKnown() is true.
                        SipContact contact = contactStore.findContactById(pushNotification.getSender().getUserId());
                        if (contact != null && contact.isKnown())
                            event.setNeedNotification(true);
                    } else if (pushNotification.getType() == NotificationTypes.CONTACT_CREATED ||
                            pushNotification.getType() == NotificationTypes.INVITATION_ARRIVED ||
                            pushNotification.getType() == NotificationTypes.INVITATION_ACCEPTED ||
                            pushNotification.getType() == NotificationTypes.INVITATION_REJECTED) {
                        // Contact creation and the three invitation types always ask for a
                        // notification; other types post without this method setting the flag.
                        event.setNeedNotification(true);
                    }

                    // EventBus delivers the event to subscribers registered for
                    // PushNotificationEvent.
                    EventBus.getDefault().post(event);
                }
            } catch (Exception ex) {
                LogManager.appLogger.error(ex.getMessage());
            }
        }
    }
}
