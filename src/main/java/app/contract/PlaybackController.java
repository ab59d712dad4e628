/*
 * Contract for checking whether playback is running and for interrupting it.
 */
package app.contract;

public interface PlaybackController {
    boolean isPlaying();

    void interrupt();
}
