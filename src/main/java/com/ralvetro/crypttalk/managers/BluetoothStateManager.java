/*
 * Tracks whether a Bluetooth headset is usable and drives the SCO audio link to it. The
 * constructor asks for the headset profile proxy and registers receivers for headset connection
 * changes, media buttons, vendor headset events and SCO audio state. It also replays the SCO state
 * intent if registration returns one. setScoOn records the request and starts or stops SCO
 * according to the current ScoConnection, while the SCO receiver moves that state to CONNECTED or
 * DISCONNECTED from broadcasts. stateLock guards the shared headset, scoState and scoRequested
 * fields, which the static accessors expose to other code.
 */
package com.ralvetro.crypttalk.managers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.enrollment.HeadsetServiceListener;
import app.logging.LogManager;

import com.ralvetro.crypttalk.services.intent.BluetoothMediaButtonReceiver;

public class BluetoothStateManager {
    public final Context context;
    /**
     * Taken by setScoOn, isHeadsetConnected and the SCO receiver before they read or change the
     * shared SCO and headset fields.
     */
    public final Object stateLock = new Object();
    public final BluetoothAdapter bluetoothAdapter;
    public final ScoStateListener listener;
    public final VendorEventReceiver vendorEventReceiver;

    public AudioManager audioManager;

    /**
     * Stays null until the profile proxy is supplied through setBluetoothHeadset; while it is
     * null, isHeadsetConnected reports false.
     */
    public BluetoothHeadset headset = null;
    public ScoAudioStateReceiver scoAudioReceiver;
    public ConnectionStateReceiver connectionReceiver;
    /**
     * Goes DISCONNECTED to IN_PROGRESS when setScoOn starts SCO, becomes CONNECTED or DISCONNECTED
     * when the SCO broadcast arrives, and returns to DISCONNECTED when SCO is stopped.
     */
    public ScoConnection scoState = ScoConnection.DISCONNECTED;
    /**
     * The caller's latest request; the SCO receiver switches routing to SCO on connect only while
     * this is still true.
     */
    public boolean scoRequested = false;

    public BluetoothMediaButtonReceiver mediaButtonReceiver = new BluetoothMediaButtonReceiver();

    public BluetoothStateManager(@NonNull final Context context, @Nullable final ScoStateListener listener) {
        // Keeps the application context, so the registered receivers are bound to it rather than
        // to the caller's context.
        this.context = context.getApplicationContext();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        scoAudioReceiver = new ScoAudioStateReceiver();
        connectionReceiver = new ConnectionStateReceiver();
        this.listener = listener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vendorEventReceiver = new VendorEventReceiver();

        // Return immediately if no adapter is found.
        if (bluetoothAdapter == null) {
            // Without an adapter no receivers are registered and the listener is not notified;
            // isHeadsetConnected then always returns false.
            return;
        }

        requestHeadsetProxy();

        final IntentFilter intentButtonFilter = new IntentFilter();
        intentButtonFilter.addAction(Intent.ACTION_MEDIA_BUTTON);

        final IntentFilter connectedStateFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        this.context.registerReceiver(connectionReceiver, connectedStateFilter);
        this.context.registerReceiver(mediaButtonReceiver, intentButtonFilter);

        IntentFilter extraVendorHeadsetFilter = new IntentFilter();
        extraVendorHeadsetFilter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
        this.context.registerReceiver(vendorEventReceiver, extraVendorHeadsetFilter);

        // ACTION_SCO_AUDIO_STATE_UPDATED is sticky, so registerReceiver returns the last
        // broadcast; passing it to onReceive sets scoState from the current SCO state at start-up.
        final Intent current = this.context.registerReceiver(scoAudioReceiver, new IntentFilter(scoStateAction()));
        if (current != null) {
            scoAudioReceiver.onReceive(context, current);
        }
        // Reports the initial state; when an intent was returned, the receiver call above has
        // already notified once.
        notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.onScoStateChanged(isHeadsetConnected());
        }
    }

    /**
     * All three conditions must hold: the adapter is present and enabled, SCO is available off
     * call, and the proxy lists at least one connected device. Any exception is logged and treated
     * as not connected.
     */
    public boolean isHeadsetConnected() {
        try {
            synchronized (stateLock) {
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                    return false;
                }
                // Check if bluetooth sco audio is available off call
                if (!audioManager.isBluetoothScoAvailableOffCall()) {
                    return false;
                }

                return headset != null && !headset.getConnectedDevices().isEmpty();
            }
        } catch (final Exception ex) {
            LogManager.appLogger.error(ex.getMessage());
            return false;
        }
    }

    public final void requestHeadsetProxy() {
        bluetoothAdapter.getProfileProxy(context, new HeadsetServiceListener(this), BluetoothHeadset.HEADSET);
    }

    /**
     * Only three cases act. Requested while DISCONNECTED with a headset starts SCO. Unrequested
     * while CONNECTED stops SCO and turns routing off. Unrequested while IN_PROGRESS just stops
     * SCO. Every other combination only records the request, so requesting again while IN_PROGRESS
     * does nothing more.
     */
    public void setScoOn(final boolean scoOn) {
        synchronized (stateLock) {
            scoRequested = scoOn;

            // isHeadsetConnected takes stateLock again, and Java monitors are reentrant, so the
            // nested lock does not block.
            if (scoRequested && isHeadsetConnected() && scoState == ScoConnection.DISCONNECTED) {
                audioManager.startBluetoothSco();
                // CONNECTED is not set here; it waits for the SCO audio broadcast handled by
                // ScoAudioStateReceiver.
                scoState = ScoConnection.IN_PROGRESS;
            } else if (!scoRequested && scoState == ScoConnection.CONNECTED) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                scoState = ScoConnection.DISCONNECTED;
            } else if (!scoRequested && scoState == ScoConnection.IN_PROGRESS) {
                audioManager.stopBluetoothSco();
                scoState = ScoConnection.DISCONNECTED;
            }
        }
    }

    public final String scoStateAction() {
        return AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED;
    }

    public static Object getLock(BluetoothStateManager manager) {
        return manager.stateLock;
    }

    public static void setBluetoothHeadset(BluetoothStateManager manager, BluetoothHeadset headset) {
        manager.headset = headset;
    }

    public static Context getContext(BluetoothStateManager manager) {
        return manager.context;
    }

    public static String getIntentAction(BluetoothStateManager manager) {
        return manager.scoStateAction();
    }

    public static ScoAudioStateReceiver getReceiver(BluetoothStateManager manager) {
        return manager.scoAudioReceiver;
    }

    public static boolean isScoRequested(BluetoothStateManager manager) {
        return manager.scoRequested;
    }

    public static ScoConnection getScoConnection(BluetoothStateManager manager) {
        return manager.scoState;
    }

    public static void setScoConnection(BluetoothStateManager manager, ScoConnection scoState) {
        manager.scoState = scoState;
    }

    public static AudioManager getAudioManager(BluetoothStateManager manager) {
        return manager.audioManager;
    }

    public static void notifyStateChanged(BluetoothStateManager manager) {
        manager.notifyListener();
    }

    public interface ScoStateListener {
        void onScoStateChanged(boolean connected);
    }

    public enum ScoConnection {
        DISCONNECTED,
        IN_PROGRESS,
        CONNECTED
    }

    public class ScoAudioStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            LogManager.appLogger.info("onReceive");
            synchronized (stateLock) {
                // Get SCO status changes
                if (scoStateAction().equals(intent.getAction())) {
                    // Defaults to -1 when the extra is absent, which matches neither branch and
                    // leaves the state unchanged.
                    int stateExtra = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    // A connected link counts only when some connected device has audio up and is
                    // a wearable headset, hands-free unit or car audio device; other device
                    // classes leave scoState as it was.
                    if (stateExtra == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        if (headset != null) {
                            for (BluetoothDevice bd : headset.getConnectedDevices()) {
                                if (headset.isAudioConnected(bd)) {
                                    int deviceClass = bd.getBluetoothClass().getDeviceClass();

                                    if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                                            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                                            || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                                    ) {
                                        scoState = ScoConnection.CONNECTED;
                                        // Routing switches on only if SCO is still wanted, so a
                                        // link that connects after setScoOn(false) does not take
                                        // the audio.
                                        if (scoRequested) {
                                            audioManager.setBluetoothScoOn(true);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (stateExtra == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        // A disconnect is applied whichever device dropped, and routing is
                        // switched off along with it.
                        scoState = ScoConnection.DISCONNECTED;
                        audioManager.setBluetoothScoOn(false);
                    }
                }
            }
            // Notify listener
            notifyListener();
        }

    }

    /**
     * Any headset connection change just re-evaluates isHeadsetConnected for the listener; the
     * intent's contents are not read.
     */
    private class ConnectionStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            notifyListener();
        }
    }

    /**
     * Only logs vendor-specific headset commands and their type, which is -1 when absent; no state
     * is changed.
     */
    private class VendorEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogManager.audioLogger.debug("onReceive: " + action);
            if (action.equals("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT")) {
                String command = intent.getStringExtra("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_CMD");
                int type = intent.getIntExtra("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_CMD_TYPE", -1);

                LogManager.audioLogger.debug("onReceive: " + command + " type: " + type);
            }
        }
    }
}
