/*
 * Captures one bug report's values at construction. When run, it hands them unchanged to the
 * activity's BugReporter.submitReport, together with a BugReportSendCallback. That callback keeps
 * a reference to this runnable, which is how it reaches the activity once the result arrives.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.abs.service.bean.BugComponent;
import com.ralvetro.crypttalk.abs.service.bean.BugSeverity;
import com.ralvetro.crypttalk.activities.BugReportActivity;

import java.util.List;

    public class BugReportSendRunnable implements Runnable {
    public final BugReportActivity activity;
    public final String subject;
    public final String body;
    public final String contact;
    public final BugComponent component;
    public final BugSeverity severity;
    /**
     * This is a raw List, so element types are not checked here; attachments pass through as
     * given.
     */
    public final List attachments;
    public BugReportSendRunnable(BugReportActivity activity, String subject, String body, String contact, BugComponent component, BugSeverity severity, List attachments) {
        this.activity = activity;
        this.subject = subject;
        this.body = body;
        this.contact = contact;
        this.component = component;
        this.severity = severity;
        this.attachments = attachments;
    }

    @Override
    public void run() {
        // A new callback is built on each run, all pointing at the same captured values.
        activity.bugReporter.submitReport(subject, body, contact, component, severity, attachments, new BugReportSendCallback(this));
    }
}
