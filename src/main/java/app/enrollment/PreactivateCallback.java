/*
 * Handles a preactivation reply. Success clears the error code, stores the email and the returned
 * token in the enrollment context, hides the progress indicator and moves to Preactivated. Failure
 * hides the indicator, stores the code, returns to DomainIsSet, logs the code and posts an alert.
 */
package app.enrollment;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.PreactivateCustomerResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class PreactivateCallback implements ABSEventListener<PreactivateCustomerResponse> {

    public final EnrollmentBase owner;
    public final String email;

    public PreactivateCallback(EnrollmentBase owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void onSuccess(PreactivateCustomerResponse response) {
        owner.enrollmentContext.setErrorCode(0);
        owner.enrollmentContext.setEmail(email);
        // This token is what CheckActivationListener later reads from the context and passes to
        // recoverAccount.
        owner.enrollmentContext.setToken(response.token());
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        // The state changes only after the email and token are set, so observers of Preactivated
        // read the new values.
        owner.enrollmentContext.update(RecoveryStates.Preactivated);
    }

    @Override
    public void onFailed(int i) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        owner.enrollmentContext.setErrorCode(i);
        owner.enrollmentContext.update(RecoveryStates.DomainIsSet);
        LogManager.appLogger.error("preactivateCustomer errorCode: " + i);
        EventBus.getDefault().post(new AlertEvent(i));
    }
}
