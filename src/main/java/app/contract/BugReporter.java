/*
 * Contract for bug reports. It loads components, and it submits a subject, description, email,
 * component, severity and attached Uris. Both calls answer through BugReportCallback with an int
 * status code.
 */
package app.contract;

import android.net.Uri;

import com.ralvetro.crypttalk.abs.service.bean.BugComponent;
import com.ralvetro.crypttalk.abs.service.bean.BugSeverity;

import java.util.List;

public interface BugReporter {
    void loadComponents(BugReportCallback callback);

    void submitReport(String subject, String description, String email,
                      BugComponent component, BugSeverity severity,
                      List<Uri> attachments, BugReportCallback callback);

    interface BugReportCallback {
        void onReportSent(int statusCode);
    }
}
