/*
 * Runs on the endpoint handler and unregisters the endpoint while the app is in the background,
 * unless a call is in progress.
 */
package app.enrollment;

public class BackgroundCheckRunnable implements Runnable {
	public final EndpointPollTask pollTask;

	public BackgroundCheckRunnable(EndpointPollTask endpointPollTask) {
		pollTask = endpointPollTask;
	}

	@Override
	public void run() {
		if (pollTask.endpointManager.stateMachine.isInCall()) return;

		if (pollTask.endpointManager.stateMachine.isInBackground()) {
			pollTask.endpointManager.unregister();
		}
	}
}
