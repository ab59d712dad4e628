/*
 * Handles the reply to registering this client to a customer by email. On success it moves the
 * enrollment context through Registered to CertificateGenerating. It also rekeys the config store
 * with the returned OTP key, unlocks the state store with the returned database key, and requests
 * a certificate whose listener receives this object. On failure it resets enrollment, deactivates
 * the state machine with the error code and raises an alert.
 */
package app.enrollment;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RegisterClientToCustomerWithEmailResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.exceptions.PersistenceException;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.utils.security.SecureString;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;
import org.greenrobot.eventbus.EventBus;

public class RegisterEmailListener implements ABSEventListener<RegisterClientToCustomerWithEmailResponse> {
    public final EnrollmentBase controller;

    public RegisterEmailListener(EnrollmentBase controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(RegisterClientToCustomerWithEmailResponse response) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        this.controller.enrollmentContext.update(RecoveryStates.Registered);
        this.controller.enrollmentContext.setErrorCode(0);
        // Flag 2 is Base64.NO_WRAP; the decoded bytes become a SecureString of their full length,
        // which is used together with the user's passcode to rekey the stored records.
        byte[] OTPCipher = Base64.decode(response.otpKey(), 2);
        this.controller.configStore.rekeyRecords(new SecureString(OTPCipher, OTPCipher.length), this.controller.enrollmentContext.getPasscode());
        this.controller.configStore.deleteRecord(0);
        byte[] keyCipher = Base64.decode(response.dbKey(), 2);
        // If loading the key or unlocking throws PersistenceException, the error is only logged
        // and the method still records the customer id and requests a certificate.
        try {
            SecureString key = this.controller.configStore.loadRecord(new SecureString(keyCipher, keyCipher.length), this.controller.enrollmentContext.getPasscode());
            this.controller.stateStore.unlock(key);
        } catch (PersistenceException ex) {
            LogManager.appLogger.error(ex.toString());
        }
        this.controller.enrollmentContext.setCustomerId(response.customerId());
        this.controller.enrollmentContext.update(RecoveryStates.CertificateGenerating);
        this.controller.stateMachine.setActivated(true);
        // The numeric customer id is turned into a string and converted by the key manager, and a
        // CreateCertificateListener built around this listener receives the result.
        this.controller.absService.createCertificate(
                this.controller.keyManager.convert(String.valueOf(this.controller.enrollmentContext.getCustomerId())),
                new CreateCertificateListener(this));
    }

    @Override
    public void onFailed(int errorCode) {
        // Progress is hidden first, then enrollment is reset and the state machine is marked
        // inactive with the error code before the alert is posted.
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        this.controller.resetEnrollment();
        this.controller.stateMachine.setActivated(false, errorCode, true);
        EventBus.getDefault().post(new UnusedEvent());
        LogManager.appLogger.error("registerClientToCustomerWithEmail errorCode: " + errorCode);
        EventBus.getDefault().post(new AlertEvent(errorCode));
    }
}
