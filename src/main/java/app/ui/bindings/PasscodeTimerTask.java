/*
 * A TimerTask whose run, on the timer's own thread, posts a new PasscodeStateRunnable to the
 * handler from getMainHandler. The state work therefore runs on that handler's thread, not on the
 * timer thread.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.PasscodeActivity;

import java.util.TimerTask;

    public class PasscodeTimerTask extends TimerTask {

        public final PasscodeActivity activity;

        public PasscodeTimerTask(PasscodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            PasscodeActivity.getMainHandler(activity).post(new PasscodeStateRunnable(this));
        }
    }
