/*
 * Runnable that clears the endpoint manager's pending network-change flag when it runs.
 */
package app.enrollment;

public class EndpointResetRunnable implements Runnable {
	public final EndpointManager endpointManager;

	public EndpointResetRunnable(EndpointManager endpointManager) {
		this.endpointManager = endpointManager;
	}

	@Override
	public void run() {
		EndpointManager.setNetworkChangePending(endpointManager, false);
	}
}
