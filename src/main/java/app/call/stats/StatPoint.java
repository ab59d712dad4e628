/*
 * Sums received and lost packet counts across added points and derives from them a loss rate and
 * an average received count per sample.
 */
package app.call.stats;

import lombok.AllArgsConstructor;
import lombok.Data;

// Point from graph.
@Data
@AllArgsConstructor
public class StatPoint {
    public int received;
    public int lost;

    public int nSamples;

    public StatPoint() {}

    public double getLossRate() {
        // Zero packets counts as total loss, so 0 received and 0 lost gives 1.0 instead of
        // dividing by zero.
        return ((received + lost) != 0) ? (lost * 1.0) / (received + lost) : 1.0;
    }

    public void add(StatPoint p) {
        received += p.received;
        lost += p.lost;
        nSamples++;
    }

    public StatPoint(int received, int lost) {
        this(received, lost, 0);
    }

    public double getAverageReceived() {
        return (received * 1.0) / nSamples;
    }
}
