/*
 * Callback that KeepAliveTimer invokes repeatedly from its worker thread.
 */
package app.audio;

public interface EndPointHandle {
    void tick();
}
