package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.inttalk.NetworkType;

import app.logging.LogManager;
import app.net2.NetworkService;

/**
 * Follows the device's default network. NetworkWatcher keeps the current and previous network
 * here and publishes each change as a NetworkEvent; getNetworkType returns the type last
 * published. It takes no Application (see AppModule2.provideApplication) and reads the context
 * when started.
 */
public class NetworkObserver implements NetworkService {

    public ConnectivityManager connectivityManager;
    public NetworkWatcher watcher;
    public NetworkType networkType = NetworkType.None;
    public NetworkData currentNetwork;
    public NetworkData previousNetwork;

    public NetworkObserver() {
    }

    /**
     * Takes the active network as the current one, then registers for default-network changes.
     */
    @Override
    public void start() {
        connectivityManager = (ConnectivityManager) CryptTalkApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Not logged: start may run before LogManager is initialised.
        currentNetwork = resolveNetwork(this, connectivityManager.getActiveNetwork());
        networkType = currentNetwork != null ? currentNetwork.getType() : NetworkType.None;

        watcher = new NetworkWatcher(this);
        connectivityManager.registerDefaultNetworkCallback(watcher);
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    /**
     * Called before each change is published: the type becomes that of the current network, or
     * None without one.
     */
    public void logNetworkChange() {
        networkType = currentNetwork != null ? currentNetwork.getType() : NetworkType.None;
        LogManager.appLogger.info("Network changed: " + networkType
                + (currentNetwork != null ? " " + currentNetwork.getIpAddress() : ""));
    }

    /**
     * Type, first address and handle of a network, marked up; null for a null network.
     */
    public static NetworkData resolveNetwork(NetworkObserver observer, Network network) {
        if (network == null) return null;

        NetworkType type = NetworkType.Unknown;
        NetworkInfo info = observer.connectivityManager.getNetworkInfo(network);
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NetworkType.WiFi;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = NetworkType.Wwan;
            }
        }

        String ipAddress = null;
        LinkProperties linkProperties = observer.connectivityManager.getLinkProperties(network);
        if (linkProperties != null) {
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                ipAddress = linkAddress.getAddress().getHostAddress();
                break;
            }
        }

        return new NetworkData(network.getNetworkHandle(), type, ipAddress);
    }

    public static NetworkData getCurrentNetwork(NetworkObserver observer) {
        return observer.currentNetwork;
    }

    public static void setCurrentNetwork(NetworkObserver observer, NetworkData network) {
        observer.currentNetwork = network;
    }

    public static NetworkData getPreviousNetwork(NetworkObserver observer) {
        return observer.previousNetwork;
    }

    public static void setPreviousNetwork(NetworkObserver observer, NetworkData network) {
        observer.previousNetwork = network;
    }

    public static NetworkType getNetworkType(NetworkObserver observer) {
        return observer.networkType;
    }

    public static void setNetworkType(NetworkObserver observer, NetworkType networkType) {
        observer.networkType = networkType;
    }

    /**
     * One network as seen when it became available. up turns false when it is lost.
     */
    public static class NetworkData {
        public final long netId;
        public final NetworkType type;
        public final String ipAddress;
        public boolean up = true;

        public NetworkData(long netId, NetworkType type, String ipAddress) {
            this.netId = netId;
            this.type = type;
            this.ipAddress = ipAddress;
        }

        public long getNetId() {
            return netId;
        }

        public NetworkType getType() {
            return type;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public boolean isUp() {
            return up;
        }

        public void setUp(boolean up) {
            this.up = up;
        }
    }
}
