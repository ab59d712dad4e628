/*
 * Holds one endpoint's configuration as a marshalable object: server address and login, proxy and
 * transport flags, IPv4/IPv6 switches, STUN, ICE and TURN traversal settings, session timer, media
 * options, user agent, codec list, certificate and pool size.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import java.math.BigInteger;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class EndPointSettings extends MarshalObject {
    public String domainName;
    public int domainPort;
    public BigInteger customerId;
    public String password;
    public String displayName;

    public String proxyHost;
    public int proxyPort;
    public boolean useProxy;
    public boolean useTCP;
    public boolean ip4Enabled;
    public boolean ip6Enabled;
    public boolean enforceTCP;
    public boolean useTLS;

    public String stunHost;
    public int stunPort;

    public boolean useStun;

    public boolean useIce;

    public boolean useTurn;
    public String turnHost;
    public int turnPort;
    public String turnUsername;
    public String turnPassword;
    public int bindingPort;
    public boolean useExternalIP;

    public boolean useSessionTimer;
    public int sessionTimerInterval;

    public boolean useCng;
    public boolean useDtx;
    public boolean recvEarlyMedia;
    public boolean sendEarlyMedia;

    public String uaName;
    public String presenceTuple;

    public int maxCalls;

    public String codecs;

    public String certificate;

    public int kexPoolSize;

    public EndPointSettings()
    {
        super("EndPointSettings", 0);
        // String fields start empty rather than null, except codecs and certificate, which stay
        // null along with customerId; numbers and flags keep Java defaults of 0 and false.
        domainName = "";
        password = "";
        displayName = "";
        proxyHost = "";
        stunHost = "";
        turnHost = "";
        turnUsername = "";
        turnPassword = "";
        uaName = "";
        presenceTuple = "";
    }
}
