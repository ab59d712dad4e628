/*
 * Handles the server reply to the certificate request made during registration. Success hides the
 * progress indicator and fetches the local keys through the controller's mediaRouter;
 * CertificateUploadListener stores the certificate once they arrive. Failure stores the error
 * code, returns the enrollment context to Registered, logs the code and posts an alert.
 */
package app.enrollment;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CreateCertificateResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class CreateCertificateListener implements ABSEventListener<CreateCertificateResponse> {

    public final RegisterEmailListener owner;

    public CreateCertificateListener(RegisterEmailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CreateCertificateResponse response) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        // The progress indicator is hidden before the key fetch starts, so nothing is shown while
        // the certificate is stored.
        owner.controller.mediaRouter.fetch(new CertificateUploadListener(this, response));
    }

    @Override
    public void onFailed(int i) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        owner.controller.enrollmentContext.setErrorCode(i);
        owner.controller.enrollmentContext.update(RecoveryStates.Registered);
        LogManager.appLogger.error("createCertificate errorCode: " + i);
        EventBus.getDefault().post(new AlertEvent(i));
    }
}
