/*
 * Runs a callback over and over on its own thread. start() clears the running flag and launches a
 * worker. The worker's run() loop calls tick() and then sleeps intervalMs, repeating until stop()
 * sets the flag again.
 */
package app.audio;

public class KeepAliveTimer<T extends EndPointHandle> implements Runnable {
    public Thread worker;
    /**
     * True while idle, because the loop runs only while this is false. It is volatile so the
     * worker thread sees the value that stop() writes.
     */
    public volatile boolean running = true;
    public T ticker;
    public int intervalMs;

    public KeepAliveTimer(T ticker, int intervalMs) {
        this.ticker = ticker;
        this.intervalMs = intervalMs;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = false;
        worker = new Thread(this);
        worker.start();
    }

    public void stop() {
        running = true;
        worker = null;
    }

    @Override
    public void run() {
        while (!running) {
            try {
                ticker.tick();
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                // An interrupted sleep is logged and the loop carries on with the next tick.
                Log2.logFatal(e.toString());
            }
        }
    }
}
