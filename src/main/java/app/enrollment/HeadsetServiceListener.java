/*
 * Reacts to the headset profile proxy connecting or disconnecting for a BluetoothStateManager. On
 * connect it stores the proxy under the manager's lock and feeds the current broadcast state to
 * the manager's receiver. It then starts SCO audio if it was requested and is still disconnected,
 * and notifies listeners. On disconnect it drops the proxy and notifies; other profiles are
 * ignored.
 */
package app.enrollment;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.logging.LogManager;

import com.ralvetro.crypttalk.managers.BluetoothStateManager;

public class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
	public final BluetoothStateManager stateManager;

	public HeadsetServiceListener(BluetoothStateManager stateManager) {
		this.stateManager = stateManager;
	}

	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		if (profile == BluetoothProfile.HEADSET) {
			synchronized (BluetoothStateManager.getLock(stateManager)) {
				BluetoothStateManager.setBluetoothHeadset(stateManager, (BluetoothHeadset) proxy);
			}

			// Do an initial check to set the state
			Intent initialIntent = BluetoothStateManager.getContext(stateManager)
				.registerReceiver(null, new IntentFilter(BluetoothStateManager.getIntentAction(stateManager)));
			// The intent comes from registering a null receiver, which only returns the last
			// sticky broadcast for the action, so the receiver gets the current state without
			// waiting for the next broadcast.
			BluetoothStateManager.getReceiver(stateManager).onReceive(BluetoothStateManager.getContext(stateManager), initialIntent);

			// Checked under the lock so the request flag and connection state cannot change
			// between the test and marking SCO as in progress.
			synchronized (BluetoothStateManager.getLock(stateManager)) {
				if (BluetoothStateManager.isScoRequested(stateManager) && stateManager.isHeadsetConnected()
					&& BluetoothStateManager.getScoConnection(stateManager) == BluetoothStateManager.ScoConnection.DISCONNECTED) {
					BluetoothStateManager.getAudioManager(stateManager).startBluetoothSco();
					BluetoothStateManager.setScoConnection(stateManager, BluetoothStateManager.ScoConnection.IN_PROGRESS);
				}
			}

			BluetoothStateManager.notifyStateChanged(stateManager);
		}
	}

	@Override
	public void onServiceDisconnected(int profile) {
		LogManager.appLogger.info("onServiceDisconnected");

		if (profile == BluetoothProfile.HEADSET) {
			BluetoothStateManager.setBluetoothHeadset(stateManager, null);

			BluetoothStateManager.notifyStateChanged(stateManager);
		}
	}
}
