/*
 * Supplies the certificates, pin map, server URL settings and client, device and platform
 * identifiers that a service client is set up from.
 */
package com.ralvetro.crypttalk.abs.api;

import java.util.HashMap;
import java.util.List;

public interface ABSServiceConfig {
    public abstract String clientCert();
    public abstract List<String> serverCerts();
    public abstract HashMap<String, String> pins();
    public abstract String defaultAbsUrl();
    public abstract String absUrlKey();
    public abstract String clientOSVersion();
    public abstract String clientVersion();
    public abstract String deviceType();
    public abstract String platformString();
    public abstract String applicationType();
    public abstract String defaultDomain();
}
