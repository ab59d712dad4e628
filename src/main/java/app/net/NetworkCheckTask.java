/*
 * Delayed check that NetworkWatcher posts after a network loss. It exits while a previous network
 * is recorded and still up. Otherwise, if the current network is known but down, it logs the loss,
 * sets the type to None and clears both recorded networks. It then logs the change and posts a
 * NetworkEvent on the default EventBus.
 */
package app.net;

import com.ralvetro.crypttalk.inttalk.NetworkType;

import app.event.NetworkEvent;
import app.logging.LogManager;

public final class NetworkCheckTask implements Runnable {
   public final NetworkWatcher watcher;

   public NetworkCheckTask(NetworkWatcher watcher) {
      this.watcher = watcher;
   }

   @Override
   public final void run() {
      if (NetworkObserver.getPreviousNetwork(this.watcher.monitor) != null) {
         NetworkObserver.NetworkData previous = NetworkObserver.getPreviousNetwork(this.watcher.monitor);
         if (previous == null || previous.isUp()) {
            return;
         }
      }

      NetworkObserver.NetworkData current = NetworkObserver.getCurrentNetwork(this.watcher.monitor);
      if (current != null && !current.isUp()) {
         LogManager.appLogger.info("Network has lost: no network");
         NetworkObserver.setNetworkType(this.watcher.monitor, NetworkType.None);
         NetworkObserver.setPreviousNetwork(this.watcher.monitor, (NetworkObserver.NetworkData)null);
         NetworkObserver.setCurrentNetwork(this.watcher.monitor, (NetworkObserver.NetworkData)null);
         this.watcher.monitor.logNetworkChange();
         // The event reads the type after it was set, so it carries None.
         org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkEvent(NetworkObserver.getNetworkType(this.watcher.monitor)));
      }

   }
}
