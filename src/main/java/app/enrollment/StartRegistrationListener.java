/*
 * Receives the result of the startCustomerRegistration call issued by DomainRegistrationListener.
 * Success stores the registration id and loads components with an AccountVerificationCallback that
 * continues the flow. Failure hides progress, records the error code, resets the enrollment state
 * to None and raises an alert carrying that code.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.crs.bean.StartCustomerRegistrationResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;

import org.greenrobot.eventbus.EventBus;

public class StartRegistrationListener implements ABSEventListener<StartCustomerRegistrationResponse> {
    public final DomainRegistrationListener discovery;

    public StartRegistrationListener(DomainRegistrationListener discovery) {

        this.discovery = discovery;
    }

    @Override
    public void onSuccess(StartCustomerRegistrationResponse response) {

        discovery.registration.enrollmentContext.setRegId(response.regId());
        discovery.registration.idGenerator.loadComponents(new AccountVerificationCallback(this));
    }

    @Override
    public void onFailed(int i) {

        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        discovery.registration.enrollmentContext.setErrorCode(i);
        discovery.registration.enrollmentContext.update(RecoveryStates.None);
        LogManager.INSTANCE.getAppLogger().error("Error: " + i);

        // The same code goes to both the enrollment context and the alert, so the error shown
        // matches the one stored.
        EventBus.getDefault().post(new AlertEvent(i));
    }
}
