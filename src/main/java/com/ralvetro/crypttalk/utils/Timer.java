/*
 * Posts a tick runnable on a Handler, keeping an idle flag so start(), restart() and stop() post
 * or remove it only once per state change; restart() also zeroes count. The static accessors
 * expose name, interval, count, handler and listener to the tick code.
 */
package com.ralvetro.crypttalk.utils;

import android.os.Handler;

import app.dialogs.TimerRunnable;

public class Timer {
    public String name;
    public int interval;
    public long count;
    public Handler handler;
    public boolean idle;
    public Runnable tick;
    public OnTimerListener listener;

    public Timer(String name, int interval) {
        tick = new TimerRunnable(this);
        this.name = name;
        this.interval = interval;
        count = 0L;
        // The no-argument Handler binds to the current thread's Looper, so the Timer must be built
        // on a thread that has one.
        handler = new Handler();
        idle = true;
    }

    // Accessors used by the tick runnable
    public static long getCount(Timer timer) {
        return timer.count;
    }

    public static long incrementCount(Timer timer) {
        // Returns the count before the increment: with count 4 it returns 4 and leaves 5.
        return timer.count++;
    }

    public static OnTimerListener getListener(Timer timer) {
        return timer.listener;
    }

    public static String getName(Timer timer) {
        return timer.name;
    }

    public static int getInterval(Timer timer) {
        return timer.interval;
    }

    public static Handler getHandler(Timer timer) {
        return timer.handler;
    }

    public void start() {
        if (idle) {
            handler.postDelayed(tick, interval);

            idle = false;
        }
    }

    public void restart() {
        if (idle) {
            count = 0L;
            handler.postDelayed(tick, interval);

            idle = false;
        }
    }

    public void stop() {
        if (!idle) {
            handler.removeCallbacks(tick);

            idle = true;
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(final OnTimerListener listener) {
        this.listener = listener;
    }

    public interface OnTimerListener {
        void onTick(String name, long count);
    }
}
