/*
 * ConnectivityManager callback that keeps NetworkObserver's current and previous NetworkData in
 * step with system network events. onAvailable makes the new network current, shifting the old one
 * to previous when the IP addresses differ. It posts a NetworkEvent when there was no previous
 * network or the previous one was down. onLost marks the matching current or previous network
 * down. If the previous one is lost while current is up, an event is posted at once; in every
 * other case a NetworkCheckTask runs two seconds later to decide whether connectivity is gone.
 * onLosing and onUnavailable only log.
 */
package app.net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import com.ralvetro.crypttalk.inttalk.NetworkType;

import app.event.NetworkEvent;
import app.logging.LogManager;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
   public final NetworkObserver monitor;

   public NetworkWatcher(NetworkObserver monitor) {
      this.monitor = monitor;
   }

   @Override
   public void onAvailable(Network network) {
      super.onAvailable(network);
      NetworkObserver observer = this.monitor;
      // resolveNetwork may return null, so the logged type and the address below default to null.
      NetworkObserver.NetworkData available = NetworkObserver.resolveNetwork(observer, network);
      org.slf4j.Logger logger = LogManager.appLogger;
      StringBuilder builder = new StringBuilder();
      builder.append("Network is available: ");
      NetworkType availableType;
      if (available != null) {
         availableType = available.getType();
      } else {
         availableType = null;
      }

      builder.append(availableType);
      logger.info(builder.toString());
      String address;
      if (available != null) {
         address = available.getIpAddress();
      } else {
         address = null;
      }

      NetworkObserver.NetworkData current = NetworkObserver.getCurrentNetwork(this.monitor);
      // Returns here, with the new network (marked up) taking the current one's place, when
      // Intrinsics.areEqual holds for the new address and the current one.
      if (Intrinsics.areEqual(address, current != null ? current.getIpAddress() : null)) {
         // A null resolution leaves the stored current network unchanged.
         if (available != null) {
            NetworkObserver.setCurrentNetwork(this.monitor, available);
         }
         return;
      }

      observer = this.monitor;
      // The outgoing current network moves to previous before the new one is stored; either may be
      // null.
      NetworkObserver.setPreviousNetwork(observer, NetworkObserver.getCurrentNetwork(observer));
      NetworkObserver.setCurrentNetwork(this.monitor, available);
      // With no previous network the change is always logged, and it is announced only if the new
      // network resolved.
      if (NetworkObserver.getPreviousNetwork(this.monitor) == null) {
         this.monitor.logNetworkChange();
         NetworkObserver.NetworkData newCurrent = NetworkObserver.getCurrentNetwork(this.monitor);
         if (newCurrent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkEvent(newCurrent.getType()));
         }
      } else {
         NetworkObserver.NetworkData previous = NetworkObserver.getPreviousNetwork(this.monitor);
         // If the previous network is still up, nothing is logged or posted and previous is kept.
         if (previous != null && !previous.isUp()) {
            this.monitor.logNetworkChange();
            // Clearing previous stops a later onLost from matching it by its old net id.
            NetworkObserver.setPreviousNetwork(this.monitor, (NetworkObserver.NetworkData)null);
            NetworkObserver.NetworkData newCurrent = NetworkObserver.getCurrentNetwork(this.monitor);
            if (newCurrent != null) {
               org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkEvent(newCurrent.getType()));
            }
         }
      }

   }

   @Override
   public void onLosing(Network network, int maxMsToLive) {
      super.onLosing(network, maxMsToLive);
      // maxMsToLive is the platform's time estimate in milliseconds before the network goes, and
      // here it is only logged.
      LogManager.appLogger.info("Network is losing: " + maxMsToLive);
   }

   /**
    * Example: network A is current and network B is previous and up. Losing A marks it down and
    * schedules the check, which then exits because B is up.
    */
   @Override
   public void onLost(Network network) {
      super.onLost(network);
      // The system network handle is matched against the stored net id, first for current and then
      // for previous.
      long networkHandle = network.getNetworkHandle();
      NetworkObserver.NetworkData current = NetworkObserver.getCurrentNetwork(this.monitor);
      if (current != null && networkHandle == current.getNetId()) {
         org.slf4j.Logger logger = LogManager.appLogger;
         StringBuilder builder = new StringBuilder();
         builder.append("Network is lost: ");
         NetworkObserver.NetworkData lost = NetworkObserver.getCurrentNetwork(this.monitor);
         NetworkType lostType;
         if (lost != null) {
            lostType = lost.getType();
         } else {
            lostType = null;
         }

         builder.append(lostType);
         logger.info(builder.toString());
         lost = NetworkObserver.getCurrentNetwork(this.monitor);
         if (lost != null) {
            // Only the up flag is cleared; the entry stays current so the delayed check can see it
            // is down.
            lost.setUp(false);
         }
      } else {
         long lostHandle = network.getNetworkHandle();
         NetworkObserver.NetworkData previous = NetworkObserver.getPreviousNetwork(this.monitor);
         if (previous != null && lostHandle == previous.getNetId()) {
            org.slf4j.Logger logger = LogManager.appLogger;
            StringBuilder builder = new StringBuilder();
            builder.append("Network is lost: ");
            NetworkObserver.NetworkData lost = NetworkObserver.getPreviousNetwork(this.monitor);
            NetworkType lostType;
            if (lost != null) {
               lostType = lost.getType();
            } else {
               lostType = null;
            }

            builder.append(lostType);
            logger.info(builder.toString());
            lost = NetworkObserver.getPreviousNetwork(this.monitor);
            if (lost != null) {
               lost.setUp(false);
            }

            NetworkObserver.NetworkData remaining = NetworkObserver.getCurrentNetwork(this.monitor);
            boolean remainingUp;
            if (remaining != null) {
               remainingUp = remaining.isUp();
            } else {
               remainingUp = false;
            }

            // If the still-current network is up, its type is announced at once and the delayed
            // check is skipped.
            if (remainingUp) {
               this.monitor.logNetworkChange();
               org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
               NetworkObserver.NetworkData active = NetworkObserver.getCurrentNetwork(this.monitor);
               // active cannot be null here, because remainingUp is true only for a non-null
               // current network.
               NetworkType activeType = active.getType();
               eventBus.post(new NetworkEvent(activeType));
               return;
            }
         }
      }

      // Re-check after a delay whether any network is still up
      (new Handler()).postDelayed(new NetworkCheckTask(this), 2000L);

   }

   @Override
   public void onUnavailable() {
      super.onUnavailable();
      LogManager.appLogger.info("Network is unavailable.");
   }
}
