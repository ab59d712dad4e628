/*
 * Timer task whose each run posts a BackgroundCheckRunnable to the endpoint manager's handler, so
 * the check runs on that handler's thread, not the timer's.
 */
package app.enrollment;

import java.util.TimerTask;

public class EndpointPollTask extends TimerTask {
	public final EndpointManager endpointManager;

	public EndpointPollTask(EndpointManager endpointManager) {
		this.endpointManager = endpointManager;
	}

	@Override
	public void run() {
		EndpointManager.getHandler(endpointManager).post(new BackgroundCheckRunnable(this));
	}
}
