/*
 * Broadcast receiver for media button intents. For each key press, it posts the key code to the
 * EventBus as a BluetoothMediaButtonEvent, so subscribers elsewhere react to headset buttons.
 */
package com.ralvetro.crypttalk.services.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.event.BluetoothMediaButtonEvent;
import app.logging.LogManager;

import org.greenrobot.eventbus.EventBus;

public class BluetoothMediaButtonReceiver extends BroadcastReceiver {
    public static boolean enabled;

    public static void handleKeyEvent(Context context, KeyEvent event) {
        // Only ACTION_DOWN is handled, so a single press, which also produces an ACTION_UP, posts
        // one event instead of two.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        int keyCode = event.getKeyCode();
        LogManager.audioLogger.debug("Handle key event: " + event);
        // Only the context and key code are filled in; the two middle arguments are passed as
        // null.
        EventBus.getDefault().post(new BluetoothMediaButtonEvent(context, null, null, keyCode));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogManager.audioLogger.info("Bluetooth media button: onReceive: " + action);
        // Broadcasts with any other action are only logged.
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {

            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null) {
                handleKeyEvent(context, event);
            }

        }
    }

    public static void setEnabled(boolean enabled) {
        BluetoothMediaButtonReceiver.enabled = enabled;
    }
}
