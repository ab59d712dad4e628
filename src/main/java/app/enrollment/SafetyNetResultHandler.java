/*
 * Continues login after the SafetyNet check that LoginManager starts. A successful check starts
 * client initialization with the owner's recovery-key flag and the password, device id and token
 * it returned. An internal-error status starts the download again. Any other failure posts a
 * generic alert and logs out.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.Alerts;
import com.google.android.gms.common.api.Status;

import app.contract.FileDownloader;
import app.event.AlertEvent;
import app.model.safetynet.SafetyNetErrorResponse;
import app.model.safetynet.SafetyNetResponse;

/**
 * Callback providing instructions for application after SafetyNET validation.
 */
public class SafetyNetResultHandler implements FileDownloader.DownloadCallback {

    public final LoginManager owner;

    public SafetyNetResultHandler(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadDone(SafetyNetResponse response) {
        owner.initializeClient(owner.hasRecoveryKey(),
                response.getPassword(), response.getDeviceId(), response.getToken());
    }

    @Override
    public void onDownloadFailed(SafetyNetErrorResponse errorResponse) {
        if (errorResponse.getStatusCode() == Status.RESULT_INTERNAL_ERROR.getStatusCode()) {
            // The error response itself carries the nonce and SIP password, so this repeated
            // download needs nothing from the original request.
            owner.registrationService.download(
                    LoginManager.getApplication(owner),
                    errorResponse.getNonce(),
                    errorResponse.getSipPassword(),
                    LoginManager.getRecoveryCallback(owner));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(Alerts.Alert_ABS_GenericError));
            owner.logout();
        }
    }
}
