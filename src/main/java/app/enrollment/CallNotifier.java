package app.enrollment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.activities.CallActivity;
import com.ralvetro.crypttalk.activities.EntryActivity;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.enums.MessageType;
import com.ralvetro.crypttalk.enums.NotificationChannelType;
import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.notification.Notification;
import com.ralvetro.crypttalk.services.intent.NotificationCancelReceiver;

import java.util.LinkedHashMap;
import java.util.Map;

import app.call.SingleCall;
import app.contract.NotificationPoster;
import app.messages.cache.Message;

/**
 * Raises the system notifications of the background: incoming and missed calls, messages and
 * contact events. Each goes through the NotificationPoster on its channel. Tapping a message,
 * missed-call or contact notification opens EntryActivity (which stops routing on its
 * is...Notification flag) with MainActivity on top (which opens the tab of notification_type).
 * Call notifications open CallActivity; their buttons reach NotificationCancelReceiver.
 */
public class CallNotifier {

    /** Ids of the notifications; each new one of a kind replaces the shown one. */
    public static final int INCOMING_CALL_NOTIFICATION_ID = 1;
    public static final int MISSED_CALL_NOTIFICATION_ID = 2;
    public static final int MESSAGE_NOTIFICATION_ID = 3;
    public static final int CONTACT_NOTIFICATION_ID = 4;

    /** Request codes, one per pending intent, so that one never replaces another's extras. */
    public static final int REQUEST_OPEN_CALL = 10;
    public static final int REQUEST_ACCEPT_CALL = 11;
    public static final int REQUEST_DECLINE_CALL = 12;
    public static final int REQUEST_IGNORE_CALL = 13;
    public static final int REQUEST_DELETE_CALL = 14;
    public static final int REQUEST_MISSED_CALL = 20;
    public static final int REQUEST_MESSAGE = 30;
    public static final int REQUEST_CONTACT = 40;

    public static final int PENDING_INTENT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public Context context;
    public NotificationPoster notificationPoster;
    public SharedPreferences preferences;

    /**
     * Accepts the call of the last incoming-call notification; null until one was shown.
     */
    public PendingIntent incomingCallIntent;

    public CallNotifier(Context context, NotificationPoster notificationPoster, SharedPreferences preferences) {
        this.context = context;
        this.notificationPoster = notificationPoster;
        this.preferences = preferences;
    }

    /**
     * Sent by CallManager when the media button answers in the background.
     */
    public PendingIntent getIncomingCallIntent() {
        return incomingCallIntent;
    }

    /**
     * Full-screen call notification with accept, decline and ignore buttons. Swiping it away is
     * handled like ignore.
     */
    public void showIncomingCall(SingleCall call) {
        int callId = call.getId();

        Intent openIntent = new Intent(context, CallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("notification_id", INCOMING_CALL_NOTIFICATION_ID)
                .putExtra("call_id", callId)
                .putExtra("autoAccept", false);
        Intent acceptIntent = new Intent(context, CallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("notification_id", INCOMING_CALL_NOTIFICATION_ID)
                .putExtra("call_id", callId)
                .putExtra("autoAccept", true);

        incomingCallIntent = PendingIntent.getActivity(context, REQUEST_ACCEPT_CALL, acceptIntent, PENDING_INTENT_FLAGS);

        // Insertion order is the button order. The delete label marks the swipe-away intent.
        Map<String, PendingIntent> actions = new LinkedHashMap<>();
        actions.put(context.getString(R.string.notification_call_accept), incomingCallIntent);
        actions.put(context.getString(R.string.notification_call_decline),
                callActionIntent(REQUEST_DECLINE_CALL, "DECLINE", callId));
        actions.put(context.getString(R.string.notification_call_ignore),
                callActionIntent(REQUEST_IGNORE_CALL, "IGNORE", callId));
        actions.put(context.getString(R.string.global_uicontrol_delete),
                callActionIntent(REQUEST_DELETE_CALL, "DELETE", callId));

        String title = callerName(call);
        String text = context.getString(R.string.call_history_incoming);

        notificationPoster.showIncomingCallNotification(INCOMING_CALL_NOTIFICATION_ID,
                NotificationChannelType.CALL.getId(), title, title, text,
                PendingIntent.getActivity(context, REQUEST_OPEN_CALL, openIntent, PENDING_INTENT_FLAGS),
                actions);
    }

    /**
     * Replaces the incoming-call notification of the same call, if still shown, by a missed-call
     * one that opens the call history.
     */
    public void showMissedCall(SingleCall call) {
        notificationPoster.cancelNotification(INCOMING_CALL_NOTIFICATION_ID, null);

        String title = callerName(call);
        String text = context.getString(R.string.call_history_missed_call);

        notificationPoster.showMissedCallNotification(MISSED_CALL_NOTIFICATION_ID,
                NotificationChannelType.MISSED_CALL.getId(), title, title, text, R.raw.notification,
                entryIntent(REQUEST_MISSED_CALL, "isMissedCallNotification", NotificationTypes.MISSED_CALL, null),
                new LinkedHashMap<String, PendingIntent>());
    }

    /**
     * The message content is not read in the background, so the text only tells a message from a
     * file. Tapping opens the conversation with the sender.
     */
    public void notifyMessage(Message message) {
        String title = message.getContact().getFormattedName();
        String text = Message.parseMessageType(message.getMessageType()) == MessageType.INCOMING_FILE
                ? context.getString(R.string.notification_new_file)
                : context.getString(R.string.notification_new_message);

        notificationPoster.showMessageNotification(MESSAGE_NOTIFICATION_ID,
                NotificationChannelType.MESSAGE.getId(), title, title, text, R.raw.im,
                entryIntent(REQUEST_MESSAGE, "isImNotification", NotificationTypes.MESSAGE,
                        message.getContact().getCustomerId().toString()),
                new LinkedHashMap<String, PendingIntent>());
    }

    /**
     * Shows a contact or invitation notification with the description already set on it. Tapping
     * opens the notification list.
     */
    public void show(Notification notification) {
        int id = notification.getId() != null ? notification.getId() : CONTACT_NOTIFICATION_ID;
        String title = context.getString(R.string.app_name);

        notificationPoster.showEventNotification(id,
                NotificationChannelType.NOTIFICATION.getId(), title, title, notification.getDescription(),
                R.raw.notification,
                entryIntent(REQUEST_CONTACT, "isContactNotification", notification.getType(), null),
                new LinkedHashMap<String, PendingIntent>());
    }

    /**
     * The caller's name, or the app name when the user chose not to show caller names.
     */
    public final String callerName(SingleCall call) {
        boolean showCallerName = preferences.getBoolean(context.getString(R.string.show_caller_name_key), true);
        return showCallerName ? call.getName() : context.getString(R.string.app_name);
    }

    public final PendingIntent callActionIntent(int requestCode, String action, int callId) {
        Intent intent = new Intent(context, NotificationCancelReceiver.class)
                .putExtra("notification_type", NotificationTypes.CALL.name())
                .putExtra("notification_action", action)
                .putExtra("notification_call_id", callId)
                .putExtra("notification_id", INCOMING_CALL_NOTIFICATION_ID);
        return PendingIntent.getBroadcast(context, requestCode, intent, PENDING_INTENT_FLAGS);
    }

    /**
     * EntryActivity as the task root with its notification flag, MainActivity on top with the
     * notification type and, for messages, the contact id.
     */
    public final PendingIntent entryIntent(int requestCode, String entryFlag, NotificationTypes type, String contactId) {
        Intent entry = new Intent(context, EntryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(entryFlag, true);
        Intent main = new Intent(context, MainActivity.class)
                .putExtra("notification_type", type.name());
        if (contactId != null) {
            main.putExtra("contact_id", contactId);
        }
        return PendingIntent.getActivities(context, requestCode, new Intent[] { entry, main }, PENDING_INTENT_FLAGS);
    }
}
