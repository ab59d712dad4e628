/*
 * Starts network handling and reports the current network type.
 */
package app.net2;

import com.ralvetro.crypttalk.inttalk.NetworkType;

public interface NetworkService {

    void start();

    NetworkType getNetworkType();
}
