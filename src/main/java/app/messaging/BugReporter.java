/*
 * Gathers bug report data and sends it through the ABS service, whose replies reach the caller's
 * BugReportCallback through adapter objects. loadComponents only asks the service whether a report
 * may be sent. submitReport packs the user's text, component, severity, device status, version
 * strings and an attachment map of user files plus an HTML log, then sends everything in one call.
 */
package app.messaging;

import android.app.Application;
import android.net.Uri;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.BugComponent;
import com.ralvetro.crypttalk.abs.service.bean.BugSeverity;

import app.audio.EndPoint;
import app.dialogs.JailbreakStatusHolder;
import app.enrollment.FileInfoResolver;
import app.logging.LogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents implementation of bug report.
 */

public class BugReporter implements app.contract.BugReporter {
    public ABSService api;
    public FileInfoResolver uriHelper;
    public Application application;


    public BugReporter(Application application, ABSService api, FileInfoResolver uriHelper) {
        this.api = api;
        this.application = application;
        this.uriHelper = uriHelper;
    }


    @Override
    public void loadComponents(final BugReportCallback callback) {
        api.canSendBugReport(new CanSendBugReportAdapter(this, callback));
    }


    @Override
    public void submitReport(
            final String email,
            final String problem,
            final String replication,
            final BugComponent component,
            final BugSeverity severity,
            final List<Uri> uris,
            final BugReportCallback callback
    ) {
        // Attachments are read and the log is rendered before the API call, on the calling thread.
        Map<String, byte[]> map = buildAttachments(uris);
        String version = String.format("%s (%s-%s, %s)", "4.1.0.3320", "master", "1c0a7ac1", "2020-01-31T15:55Z");
        String software = CryptTalkApplication.getAppContext().getString(R.string.app_name) + " Android";

        api.sendBugReport(
                email,
                problem,
                replication,
                component,
                severity,
                JailbreakStatusHolder.getStatus(),
                map,
                version,
                EndPoint.getVersion(),
                software,
                new SendBugReportAdapter(this, callback));
    }


    /**
     * Maps each URI's display name to its full contents, then adds the log under a fixed name
     * ending in _log.html. Names collide without notice: two URIs with the same display name keep
     * only the later bytes, and a user file named like the log is replaced because the log is put
     * last. An empty list yields a map holding only the log.
     */
    public final Map<String, byte[]> buildAttachments(List<Uri> uris) {
        Map<String, byte[]> entries = new HashMap<>();

        for (Uri uri : uris) {
            entries.put(uriHelper.getDisplayName(uri), uriHelper.readBytes(uri));
        }

        String name = "crypttalk".substring(0, 1).toUpperCase() + "crypttalk".substring(1).toLowerCase() + "_log.html";

        entries.put(name, buildLogBytes());
        return entries;
    }


    /**
     * Renders the whole log as HTML and encodes it with the platform default charset.
     */
    public final byte[] buildLogBytes() {
        return LogManager.buildLogHtml(application).getBytes();
    }
}
