/*
 * Forwards the outcome of the can-send-bug-report request to a BugReportCallback. Success passes
 * the response's result code and failure passes the error code, so the callback receives a single
 * code either way; a null callback is ignored.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.CanSendBugReportResponse;

import app.contract.BugReporter.BugReportCallback;

public class CanSendBugReportAdapter implements ABSEventListener<CanSendBugReportResponse> {

    public final BugReporter service;

    public final BugReportCallback callback;

    public CanSendBugReportAdapter(
        BugReporter service,
        BugReportCallback callback
    ) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CanSendBugReportResponse result) {
        if (callback != null) {
            callback.onReportSent(result.rc());
        }
    }

    @Override
    public void onFailed(int errorCode) {
        if (callback != null) {
            callback.onReportSent(errorCode);
        }
    }

}
