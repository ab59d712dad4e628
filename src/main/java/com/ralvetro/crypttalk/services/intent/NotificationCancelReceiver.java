/*
 * Receiver for notification actions and dismissals. For a call notification that carries a known
 * call id and an action, it declines the call or mutes audio and enables video. Every path,
 * including missing or unknown extras, ends by cancelling the notification named by its id and tag
 * extras.
 */
package com.ralvetro.crypttalk.services.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.enums.NotificationTypes;

import app.call.SingleCall;
import app.contract.NotificationPoster;
import app.enrollment.CallManager;

import javax.inject.Inject;

public class NotificationCancelReceiver extends BroadcastReceiver {

    @Inject
    public NotificationPoster notificationManager;
    @Inject
    public CallManager callRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((CryptTalkApplication)context.getApplicationContext()).
                getAppComponent().inject(this);

        // The injection just above must run first, because both injected fields are used below.
        String type = intent.getStringExtra("notification_type");
        if (type == null) {
            cancelNotification(intent);
            return;
        }

        NotificationTypes notificationType = NotificationTypes.fromString(type);
        if (notificationType == NotificationTypes.CALL) {
            String action = intent.getStringExtra("notification_action");
            // -1 is the default that marks a missing call id.
            int callId = intent.getIntExtra("notification_call_id", -1);

            if (callId == -1) {
                cancelNotification(intent);
                return;
            }

            if (action == null) {
                cancelNotification(intent);
                return;
            }

            // The cast requires the call found under this id to be a SingleCall.
            SingleCall call = (SingleCall) callRepository.findCallById(callId);
            if (call == null) {
                cancelNotification(intent);
                return;
            }

            if (action.equals("DECLINE")) {
                call.endCall();
            } else if (action.equals("IGNORE")) {
                callRepository.setAudioMuted(true);
                call.setVideoEnabled(true);
            } else if (action.equals("DELETE")) {
                callRepository.setAudioMuted(true);
                call.setVideoEnabled(true);
            }
        }

        // Non-call types and unrecognised actions also reach this cancel.
        cancelNotification(intent);
    }

    public final void cancelNotification(Intent intent) {
        int id = intent.getIntExtra("notification_id", -1);
        String tag = intent.getStringExtra("notification_tag");

        // An id of -1 means the intent carried no notification id, so nothing is cancelled; the
        // tag may be null.
        if (id != -1) {
            notificationManager.cancelNotification(id, tag);
        }
    }
}
