/*
 * Handles the preactivation reply to the request started by DomainDiscoveryListener. Success
 * clears the error code and stores the email and token, then passes control to
 * idGenerator.loadComponents with a BugReportSettingListener instead of updating the enrollment
 * state here. Failure hides the progress indicator, stores the code, returns to DomainIsSet, logs
 * the code and posts an alert.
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

public class PreactivateListener implements ABSEventListener<PreactivateCustomerResponse> {

    public final DomainDiscoveryListener domainSetup;

    public PreactivateListener(DomainDiscoveryListener owner) {
        domainSetup = owner;
    }

    @Override
    public void onSuccess(PreactivateCustomerResponse response) {
        domainSetup.owner.enrollmentContext.setErrorCode(0);
        // The email is the one the discovery listener was built with, not a value from the
        // response.
        domainSetup.owner.enrollmentContext.setEmail(domainSetup.email);
        domainSetup.owner.enrollmentContext.setToken(response.token());
        domainSetup.owner.idGenerator.loadComponents(new BugReportSettingListener(this));
    }

    @Override
    public void onFailed(int i) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        domainSetup.owner.enrollmentContext.setErrorCode(i);
        // DomainIsSet is the state DomainDiscoveryListener set just before moving to
        // Preactivating, so the flow returns to the step before this request.
        domainSetup.owner.enrollmentContext.update(RecoveryStates.DomainIsSet);
        LogManager.appLogger.error("preactivateCustomer errorCode: " + i);
        EventBus.getDefault().post(new AlertEvent(i));
    }
}
