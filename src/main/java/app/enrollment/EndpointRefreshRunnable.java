/*
 * Runnable that asks the endpoint manager to register again each time it runs.
 */
package app.enrollment;

public class EndpointRefreshRunnable implements Runnable {
	public final EndpointManager endpointManager;

	public EndpointRefreshRunnable(EndpointManager endpointManager) {
		this.endpointManager = endpointManager;
	}

	@Override
	public void run() {
		endpointManager.register();
	}
}
