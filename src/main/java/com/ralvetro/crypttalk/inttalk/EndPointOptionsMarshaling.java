/*
 * Carries one endpoint option command and its reply: the command string, endpoint and call ids, an
 * error code, and one generic value slot per type (double, string, int, boolean). RTP counters
 * arrive as a raw int array, which getRtpStatistics unpacks by fixed index into an RtpStatistics
 * object. Lombok @Data supplies accessors, equality and toString.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import app.audio.RtpStatistics;

import lombok.Data;

import java.util.Arrays;

@Data
public class EndPointOptionsMarshaling extends MarshalObject {

    @Override public MarshalObject Execute() {
        return null;
    }

    public EndPointOptionsMarshaling(String cmd) {
        super("EndPointOptionsMarshaling", 0);
        this.command = cmd;
    }

    public EndPointOptionsMarshaling(String cmd, int endPointId) {
        super("EndPointOptionsMarshaling", 0);
        this.command = cmd;
        this.endPointId = endPointId;
    }

    public String command = "";
    public int endPointId;
    public int callId;
    public String sipCallId;
    public int errorCode;
    public double doubleValue;
    public String stringValue = "";
    public int intValue;
    public boolean boolValue;
    /**
     * Index order is received, sent, lost, old, replaced, JbUnderrun, total UDP packets.
     */
    public int[] rtpStats;

    // Statistics are only filled in when all seven counters are present
    public RtpStatistics getRtpStatistics(){
        RtpStatistics stats = new RtpStatistics();
        // For a null or wrong-length array, such as six counters, a fresh unfilled RtpStatistics
        // is returned, never null.
        if(rtpStats != null && rtpStats.length == 7){
            stats.setReceivedPackets(rtpStats[0]);
            stats.setSentPackets(rtpStats[1]);
            stats.setLostPackets(rtpStats[2]);
            stats.setOldPackets(rtpStats[3]);
            stats.setReplacedPackets(rtpStats[4]);
            stats.setJbUnderrunCounter(rtpStats[5]);
            stats.setTotalUdpPackets(rtpStats[6]);
        }
        return stats;
    }

}
