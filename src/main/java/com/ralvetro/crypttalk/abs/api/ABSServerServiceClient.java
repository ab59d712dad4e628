/*
 * Gives access to the ABSServerService proxy and its base URL, and sets the domain with a
 * listener.
 */
package com.ralvetro.crypttalk.abs.api;

import com.ralvetro.crypttalk.abs.dns.DomainDiscoveredListener;

public interface ABSServerServiceClient {
    String getBaseUrl();

    ABSServerService getService();

    void setDomain(String domain, DomainDiscoveredListener listener);
}
