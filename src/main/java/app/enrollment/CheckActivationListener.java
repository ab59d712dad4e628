/*
 * Handles the server reply to checking an activation code sent by email. On success it records the
 * code, steps the enrollment context through Checked to Recovering and starts account recovery,
 * with RecoverAccountListener handling that reply. On failure it hides the progress indicator,
 * stores the error code and returns the context to Preactivated. It shows an alert for every code
 * except banned-customer and jailbroken-device.
 */
package app.enrollment;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CheckActivationByEmailResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class CheckActivationListener implements ABSEventListener<CheckActivationByEmailResponse> {

    public final EnrollmentBase owner;
    public final String activationCode;

    public CheckActivationListener(EnrollmentBase owner, String activationCode) {
        this.owner = owner;
        this.activationCode = activationCode;
    }

    @Override
    public void onSuccess(CheckActivationByEmailResponse response) {
        LogManager.appLogger.info("absService.checkActivationWithEmail onSuccess");
        owner.enrollmentContext.setErrorCode(0);
        owner.enrollmentContext.setActivationCode(activationCode);
        // Checked is published before Recovering, so observers of the context see both steps in
        // order.
        owner.enrollmentContext.update(RecoveryStates.Checked);
        owner.enrollmentContext.update(RecoveryStates.Recovering);
        // The code was stored in the context just above, so getActivationCode returns the value
        // this listener was built with. Email and token come from earlier enrollment steps.
        owner.absService.recoverAccount(
                owner.enrollmentContext.getEmail(),
                owner.enrollmentContext.getActivationCode(),
                owner.enrollmentContext.getToken(),
                null,
                new RecoverAccountListener(this));
    }

    @Override
    public void onFailed(int i) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        owner.enrollmentContext.setErrorCode(i);
        owner.enrollmentContext.update(RecoveryStates.Preactivated);
        LogManager.appLogger.error("checkActivationWithEmail errorCode: " + i);
        // These two codes return without an alert. Their error code is still stored in the context
        // above.
        if (i == ABSResultCodes.CUSTOMER_IS_BANNED.getRc() || i == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc()) {
            return;
        }
        EventBus.getDefault().post(new AlertEvent(i));
    }
}
