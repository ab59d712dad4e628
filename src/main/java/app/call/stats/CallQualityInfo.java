package app.call.stats;

import app.audio.RtpStatistics;

import lombok.AllArgsConstructor;
import lombok.Data;

/*
Information about intensity of incoming/outgoing packets, packets loss, etc.. for a singular time range.
Function subtract can be used to calculate difference between two info objects obtained on different stages.
 */
@Data
@AllArgsConstructor
public class CallQualityInfo {
    // total UDP packets sent from client to relay.
    public int udp;
    // packets that was not received by client.
    public int lost;
    // packets that was received by client.
    public int incoming;
    // packets that client successfully sent to relay.
    public int outgoing;
    // packets that were received but considered too late to play out (client dropped them).
    public int old;
    // packets that were replaced by client, due to reorder/duplication.
    public int replaced;

    /**
     * No-arg form leaves every counter at 0, the same state reset() produces.
     */
    public CallQualityInfo() {}

    public void reset() {
        udp = lost = incoming = outgoing = old = replaced = 0;
    }

    // info_delta = current_info.subtract(prev_info);
    public CallQualityInfo subtract(CallQualityInfo sub) {
        // Copies this object first, so neither this nor sub is changed by the subtraction.
        CallQualityInfo obj = new CallQualityInfo(udp, lost, incoming, outgoing, old, replaced);
        // A field goes negative when sub holds the larger count, for example after reset() between
        // the two snapshots.
        obj.udp -= sub.udp;
        obj.lost -= sub.lost;
        obj.incoming -= sub.incoming;
        obj.outgoing -= sub.outgoing;
        obj.old -= sub.old;
        obj.replaced -= sub.replaced;
        return obj;
    }

    /**
     * Each field takes the running total from stats, so two snapshots can be passed to subtract().
     */
    public static CallQualityInfo fromStatistics(RtpStatistics stats) {
        CallQualityInfo res = new CallQualityInfo();
        res.udp = stats.getTotalUdpPackets();
        res.lost = stats.getLostPackets();
        res.incoming = stats.getReceivedPackets();
        res.old = stats.getOldPackets();
        res.outgoing = stats.getSentPackets();
        res.replaced = stats.getReplacedPackets();
        return res;
    }

    // Maps a loss rate to a quality score from 5 (best) to 1; 0 if the rate is not a number.
    public static short qualityFromLossRate(double lossRate) {
        // NaN fails every comparison and falls through to 0; negative rates score 5. Example: 0.05
        // gives 4, 0.15 gives 3.
        if (lossRate <= 0.02)
            return 5;
        else if (lossRate > 0.02 && lossRate <= 0.08)
            return 4;
        else if (lossRate > 0.08 && lossRate <= 0.15)
            return 3;
        else if (lossRate > 0.15 && lossRate <= 0.2)
            return 2;
        else if (lossRate > 0.2)
            return 1;
        return 0;
    }
}
