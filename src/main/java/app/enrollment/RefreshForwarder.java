/*
 * Result callback that ignores the flag and code and always refetches the manager's broadcast
 * lists.
 */
package app.enrollment;

public class RefreshForwarder implements BroadcastListManager.ResultCallback {
	public final BroadcastListManager manager;

	public RefreshForwarder(BroadcastListManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(boolean succ, int code) {
		BroadcastListManager.fetchBroadcastListsFor(manager);
	}
}
