/*
 * Carries one endpoint request or reply as a marshalable object: a command string plus connection,
 * call and result fields that callers fill in and read. Lombok @Data adds accessors, equality and
 * toString over these fields, and the constructor sets only the endpoint id.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class EndPointMarshaling extends MarshalObject {

    @Override public MarshalObject Execute() {
        return null;
    }

    public EndPointMarshaling(int endPointId) {
        super("EndPointMarshaling", 0);
        this.endPointId = endPointId;

    }

    /**
     * Starts as a fresh instance, so it is not null unless a caller replaces it.
     */
    public EndPointSettings endPointSettings = new EndPointSettings();
    public String command = "";
    public int endPointId = 0;
    public String ip;
    public int port;
    public int timeoutSecs;
    public boolean enableSips;
    public String contact;
    public int errorCode;
    public int reasonCode;
    public String callTarget;
    public String callHeaders;
    public String reasonText;
    public int callId;
    public boolean success;
    public boolean incomingRelayed;
    public boolean outgoingRelayed;
    public String sipCallId;
    
}
