/*
 * Rates the quality of one call once a second from its RTP statistics and passes the rating to the
 * call. startMonitoring() creates a one-second timer whose ticks reach onTick(). onTick()
 * subtracts the previous tick's totals, keeps the last five per-second deltas and maps their
 * combined loss rate to a quality value. While the call is paused the rating is 0 and the history
 * is dropped. When the UDP count stops rising for more than 60 seconds outside a pause, the call
 * is ended and monitoring stops.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.Identifiers;
import com.ralvetro.crypttalk.enums.PauseStates;
import com.ralvetro.crypttalk.utils.Timer;

import java.util.Date;
import java.util.LinkedList;

import app.audio.EndPoint;
import app.call.AbstractCall;
import app.call.stats.CallQualityInfo;
import app.call.stats.StatPoint;

public class CallQualityMonitor implements Timer.OnTimerListener {

    public Timer timer;
    public EndPoint qualityCalculator;

    public AbstractCall qualityIndicator;
    public LinkedList<StatPoint> recentSamples;
    public CallQualityInfo smoothedSample;
    public CallQualityInfo latestSample;

    public Date lastTickTime;

    public CallQualityMonitor(EndPoint endPoint, AbstractCall abstractCall) {
        qualityCalculator = endPoint;
        qualityIndicator = abstractCall;

        smoothedSample = new CallQualityInfo();
        latestSample = new CallQualityInfo();
        recentSamples = new LinkedList<>();
    }

    public void startMonitoring() {
        // Stopping any existing timer first keeps a second start from leaving two timers ticking
        // into onTick.
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        timer = new Timer(Identifiers.CALL_QUALITY_INDICATOR.getName(), 1000);
        timer.setListener(this);
        smoothedSample.reset();
        latestSample.reset();
        // Resetting the idle clock here gives a full 60 seconds before the inactivity end can
        // trigger.
        lastTickTime = new Date();
        timer.restart();
    }

    public void stopMonitoring() {
        if (timer != null) {
            timer.stop();
            timer = null;
            if (this.qualityIndicator != null) {
                // Quality 5 is set only when a running timer was actually stopped, so a repeated
                // stop leaves the rating as it is.
                this.qualityIndicator.setQuality(5);
            }
        }
    }

    @Override
    public void onTick(String timerId, long userId) {
        if (timerId.equals(Identifiers.CALL_QUALITY_INDICATOR.getName()) == false) {
            return;
        }

        if (this.qualityIndicator == null) {
            stopMonitoring();
            smoothedSample.reset();
            return;
        }

        if (this.qualityIndicator.getStates().isPaused()) {

            // Dropping the window means five fresh deltas are needed after the pause before a
            // nonzero rating can appear.
            recentSamples = new LinkedList<>();
            this.qualityIndicator.setQuality(0);
            lastTickTime = new Date();

        } else {

            latestSample = CallQualityInfo.fromStatistics(qualityCalculator.getRtpStats(this.qualityIndicator.getId()));

            // smoothedSample holds the previous tick's totals, so this delta covers the last
            // second only; the four setters below then make the current totals the new baseline.
            CallQualityInfo latestDelta = latestSample.subtract(smoothedSample);

            smoothedSample.setUdp(latestSample.getUdp());
            smoothedSample.setLost(latestSample.getLost());
            smoothedSample.setIncoming(latestSample.getIncoming());
            smoothedSample.setOutgoing(latestSample.getOutgoing());

            StatPoint latestPoint = new StatPoint(latestDelta.getUdp(), latestDelta.getLost());

            recentSamples.add(latestPoint);

            // Keeps a sliding window of the five newest deltas; until it is full the rating stays
            // 0, so the first real rating arrives on the fifth tick.
            while (recentSamples.size() > 5) {
                recentSamples.removeFirst();
            }

            if (recentSamples.size() < 5) {
                this.qualityIndicator.setQuality(0);
            } else {
                StatPoint point = new StatPoint();
                for (StatPoint innerPoint : recentSamples) {
                    point.add(innerPoint);
                }

                point.getAverageReceived();
                double currentLossRate = point.getLossRate();

                // Fewer than 5 UDP in the latest second force the worst loss rate, whatever the
                // window's average; a window with 0.02 loss but 3 in the last tick is rated as
                // loss 1.0.
                if (latestDelta.getUdp() < 5) {
                    currentLossRate = 1.0D;
                }

                int callQuality = CallQualityInfo.qualityFromLossRate(currentLossRate);
                this.qualityIndicator.setQuality(callQuality);
            }

            if (latestDelta.getUdp() != 0 || this.qualityIndicator.getStates().getPauseState() != PauseStates.NONE) {
                lastTickTime = new Date();
            } else {
                // These are the seconds since the last tick with traffic or a pause state; the
                // call ends once this exceeds 60.
                long l = (new Date().getTime() - lastTickTime.getTime()) / 1000L;

                if (l > 60L) {
                    this.qualityIndicator.endCall();
                    stopMonitoring();
                    smoothedSample.reset();
                    latestSample.reset();
                }
            }
        }
    }
}
