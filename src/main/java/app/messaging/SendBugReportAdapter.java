/*
 * Handles the response to sending a bug report and forwards the result code or failure error code
 * to an optional callback. Only a response whose code equals ABSResultCodes.OK triggers
 * LogManager.deleteOldLogs(0), which runs before the callback.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.SendBugReportResponse;

import app.contract.BugReporter.BugReportCallback;
import app.logging.LogManager;

public class SendBugReportAdapter implements ABSEventListener<SendBugReportResponse> {

    public final BugReporter service;

    public final BugReportCallback callback;

    public SendBugReportAdapter(
        BugReporter service,
        BugReportCallback callback
    ) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SendBugReportResponse result) {
        if (result.rc().intValue() == ABSResultCodes.OK.getRc()) {
            LogManager.deleteOldLogs(0);
        }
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
