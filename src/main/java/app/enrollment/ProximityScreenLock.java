/*
 * Turns the screen off through a proximity wake lock while the sensor reports something near and
 * the feature is enabled, driven by proximity events from the event bus. Suspension only blocks
 * new acquisition and does not release a held lock. Setting it changes nothing until the next
 * event or enable change.
 */
package app.enrollment;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import app.event.ProximitySensorEvent;
import app.logging.LogManager;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProximityScreenLock {
	public boolean screenOffEnabled;
	public boolean nearby;
	public boolean suspended;
	public int heldCount;
	public PowerManager.WakeLock wakeLock;
	public PowerManager powerManager;
	public ApplicationStateMachine stateMachine;
	public Context context;

	public ProximityScreenLock(Application context, ApplicationStateMachine stateMachine) {
		this.context = context.getApplicationContext();
		this.nearby = false;
		this.screenOffEnabled = false;
		this.suspended = false;
		this.heldCount = 0;
		this.stateMachine = stateMachine;

		EventBus.getDefault().register(this);

		powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "CTWL");
		// The lock is not reference counted, so repeated acquire calls need only one release.
		wakeLock.setReferenceCounted(false);
	}

	public void acquireWakeLock() {
		wakeLock.acquire();
		// Acquiring also tells the state machine that proximity turned the screen off.
		stateMachine.setScreenOffByProximity(true);
	}

	public void releaseWakeLock() {
		wakeLock.release();
	}

	public final void updateWakeLock(boolean nearby) {
		this.nearby = nearby;
		if (this.nearby && screenOffEnabled) {// if near, and screen auto off enabled.
			if (!suspended)
				acquireWakeLock();
		} else {
			releaseWakeLock();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onProximitySensorEvent(ProximitySensorEvent event) {
		LogManager.appLogger.debug("Proximity is near: " + (event.isNear() ? "YES" : "NO"));
		updateWakeLock(event.isNear());
	}

	public void setScreenOffEnabled(boolean enabled) {
		this.screenOffEnabled = enabled;
		// Reapplies the last known proximity, so enabling the feature while near turns the screen
		// off at once.
		updateWakeLock(nearby);
		LogManager.appLogger.debug("Proximity based screen off is " + (enabled ? "enabled" : "disabled"));
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}
}
