/*
 * Mutable holder for seven packet counters, with setters, getters, and value-based equals,
 * hashCode and toString over all seven. The counters start at zero. Nothing here checks their
 * range or any relation between them; callers fill them through the setters.
 */
package app.audio;

public class RtpStatistics {

    public int receivedPackets = 0;
    public int sentPackets = 0;
    public int lostPackets = 0;
    public int oldPackets = 0;
    public int replacedPackets = 0;
    public int jbUnderrunCounter = 0;
    /**
     * Stored separately from the other counters and not derived from them here.
     */
    public int totalUdpPackets = 0;

    /**
     * Works with the canEqual check in equals, so two objects compare equal only if each accepts
     * the other's type.
     */
    public boolean canEqual(Object other) {
        return other instanceof RtpStatistics;
    }

    public void setLostPackets(int lostPackets) {
        this.lostPackets = lostPackets;
    }

    public void setOldPackets(int oldPackets) {
        this.oldPackets = oldPackets;
    }

    public void setReceivedPackets(int receivedPackets) {
        this.receivedPackets = receivedPackets;
    }

    public void setReplacedPackets(int replacedPackets) {
        this.replacedPackets = replacedPackets;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RtpStatistics)) return false;
        RtpStatistics other = (RtpStatistics) o;
        // Counters are compared through their getters in declaration order, and the first
        // difference returns false.
        if (!other.canEqual((Object) this)) return false;
        if (this.getReceivedPackets() != other.getReceivedPackets()) return false;
        if (this.getSentPackets() != other.getSentPackets()) return false;
        if (this.getLostPackets() != other.getLostPackets()) return false;
        if (this.getOldPackets() != other.getOldPackets()) return false;
        if (this.getReplacedPackets() != other.getReplacedPackets()) return false;
        if (this.getJbUnderrunCounter() != other.getJbUnderrunCounter()) return false;
        if (this.getTotalUdpPackets() != other.getTotalUdpPackets()) return false;
        return true;
    }

    public void setSentPackets(int sentPackets) {
        this.sentPackets = sentPackets;
    }

    public void setTotalUdpPackets(int totalUdpPackets) {
        this.totalUdpPackets = totalUdpPackets;
    }

    @Override
    public int hashCode() {

        // Each counter folds in as result*59+value, and int overflow wraps as Java defines. All
        // seven counters at zero give 59^7 wrapped to 32 bits, which is 1865420435.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getReceivedPackets();
        result = result * PRIME + this.getSentPackets();
        result = result * PRIME + this.getLostPackets();
        result = result * PRIME + this.getOldPackets();
        result = result * PRIME + this.getReplacedPackets();
        result = result * PRIME + this.getJbUnderrunCounter();
        result = result * PRIME + this.getTotalUdpPackets();
        return result;
    }

    @Override
    public String toString() {
        // Example with only 5 received: "RtpStatistics(receivedPackets=5, sentPackets=0, ...)".
        // Counters appear in the same order that equals and hashCode use.
        return "RtpStatistics(receivedPackets=" + this.getReceivedPackets() + ", sentPackets=" + this.getSentPackets() + ", lostPackets=" + this.getLostPackets() + ", oldPackets=" + this.getOldPackets() + ", replacedPackets=" + this.getReplacedPackets() + ", jbUnderrunCounter=" + this.getJbUnderrunCounter() + ", totalUdpPackets=" + this.getTotalUdpPackets() + ")";
    }

    public void setJbUnderrunCounter(int jbUnderrunCounter) {
        this.jbUnderrunCounter = jbUnderrunCounter;
    }

    public int getLostPackets() {
        return lostPackets;
    }

    public int getOldPackets() {
        return oldPackets;
    }

    public int getReceivedPackets() {
        return receivedPackets;
    }

    public int getReplacedPackets() {
        return replacedPackets;
    }

    public int getSentPackets() {
        return sentPackets;
    }

    public int getTotalUdpPackets() {
        return totalUdpPackets;
    }

    public int getJbUnderrunCounter() {
        return jbUnderrunCounter;
    }
}
