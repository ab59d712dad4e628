/*
 * Wraps finishing a call activity in a Runnable, so the finish can be handed to anything that
 * accepts one.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.CallActivity;

public class CallActivityFinishRunnable implements Runnable {
    public final CallActivity activity;

    public CallActivityFinishRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
