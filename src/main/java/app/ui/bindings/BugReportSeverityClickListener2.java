/*
 * Routes taps on the bug report severity layout to the activity's onSeverityLayoutPressed, passing
 * the tapped view along.
 */
package app.ui.bindings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.activities.BugReportActivity_ViewBinding;

public class BugReportSeverityClickListener2 extends DebouncingOnClickListener {
    public final BugReportActivity_ViewBinding binding;
    public final BugReportActivity activity;

    public BugReportSeverityClickListener2(BugReportActivity_ViewBinding binding, BugReportActivity activity) {


        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class drops further clicks until the main thread re-enables it, so a
     * quick double tap acts only once.
     */
    @Override
    public void doClick(View view) {
        activity.onSeverityLayoutPressed(view);
    }
}
