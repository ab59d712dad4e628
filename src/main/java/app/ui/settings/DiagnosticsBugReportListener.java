/*
 * Receives the bug report box outcome for the diagnostics screen. Sending passes the comment and
 * the include-logs choice, together with the profile captured at construction, to the log e-mail
 * sender. Cancelling does nothing.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.utils.BugReportBox;

import app.logging.EmailLogSender;

public class DiagnosticsBugReportListener implements BugReportBox.BugReportBoxEventListener {

    public final DiagnosticsSettingsFragment fragment;
    public final Profile profile;

    public DiagnosticsBugReportListener(DiagnosticsSettingsFragment fragment, Profile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onSelectionBoxSend(String comment, boolean includeLogs) {
        EmailLogSender.sendLogEmail(fragment.getActivity(), profile, comment, includeLogs);
    }

    @Override
    public void onSelectionBoxCanceled() {}
}
