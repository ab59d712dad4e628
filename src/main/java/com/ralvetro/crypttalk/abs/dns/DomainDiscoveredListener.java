package com.ralvetro.crypttalk.abs.dns;

/**
 * Sent in case the domain has been discovered and the domain might be reachable
 */
public interface DomainDiscoveredListener {

	/**
	 * Sent in case a domain was sent
	 */
	void onDomainDiscovered(String domain, String url);
}
