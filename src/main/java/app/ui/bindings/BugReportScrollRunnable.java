/*
 * Scrolls the bug report's scroll view to its bottom. As a Runnable, it can be posted so that it
 * runs after a pending layout pass.
 */
package app.ui.bindings;

import android.view.View;

import com.ralvetro.crypttalk.activities.BugReportActivity;

    public class BugReportScrollRunnable implements Runnable {
    public final BugReportActivity activity;
    public BugReportScrollRunnable(BugReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
