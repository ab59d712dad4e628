/*
 * Counts timer ticks. Each run increments the timer's count, reports name and new count to the
 * listener if there is one, and posts itself again after the timer's interval, so it repeats until
 * removed from that handler.
 */
package app.dialogs;

import com.ralvetro.crypttalk.utils.Timer;

public class TimerRunnable implements Runnable {
    public final Timer timer;

    public TimerRunnable(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        Timer.incrementCount(this.timer);
        if (Timer.getListener(this.timer) != null) {
            Timer.getListener(this.timer).onTick(Timer.getName(this.timer), Timer.getCount(this.timer));
        }
        Timer.getHandler(this.timer).postDelayed(this, Timer.getInterval(this.timer));
    }
}
