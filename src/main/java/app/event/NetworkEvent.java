/*
 * Carries a NetworkType in a public field, also readable through getNetworkType.
 */
package app.event;

import com.ralvetro.crypttalk.inttalk.NetworkType;

public class NetworkEvent {
    public NetworkType networkType;

    public NetworkType getNetworkType() {
        return networkType;
    }

    public NetworkEvent(NetworkType networkType) {
        this.networkType = networkType;
    }
}
