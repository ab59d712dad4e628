/*
 * Each constant holds an https URL pattern, with the host filling %1s and, for the discovered mode
 * only, a port filling %2d.
 */
package com.ralvetro.crypttalk.abs.dns;

public enum ActiveCheckTaskMode {
	DOMAIN_WITH_PORT("https://%1s/"),
	DISCOVERED_DOMAIN_WITH_PORT("https://%1s:%2d/"),
	DOMAIN_WITH_NO_PREFIX("https://%1s/"),
	DOMAIN_WITH_ABS_PREFIX("https://abs.%1s/"),
	DOMAIN_WITH_ABS01_PREFIX("https://abs01.%1s/");

	public String url;

	ActiveCheckTaskMode(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
