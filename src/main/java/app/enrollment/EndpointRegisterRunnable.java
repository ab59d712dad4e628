/*
 * Acts only when a network is present and the manager's skip-network-change flag is set. It then
 * marks the endpoint as registering, refreshes its registration and clears the flag, so later runs
 * do nothing until the flag is set again.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.inttalk.NetworkType;

import app.audio.EndPoint;

public class EndpointRegisterRunnable implements Runnable {
	public final EndpointManager.RegistrationCallback callback;

	public EndpointRegisterRunnable(EndpointManager.RegistrationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (EndPoint.getNetworkType() == NetworkType.None) return;

		if (EndpointManager.getSkipNetworkChange(callback.getManager())) {
			callback.getManager().stateMachine.setEndpointState(EndpointStates.REGISTERING);
			EndpointManager.getClient(callback.getManager()).refreshRegistration(3600, 1, true, true);
			EndpointManager.setSkipNetworkChange(callback.getManager(), false);
		}
	}
}
