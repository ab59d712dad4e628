/*
 * Receives the result of validating a registration code, and both outcomes hide progress first.
 * Success stores the returned activation code and customer id and moves the context to Recovered.
 * Failure records the result code, returns the context to CreatingAccount, logs, and always posts
 * an alert.
 */
package app.enrollment;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.crs.bean.ValidateCustomerRegistrationResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class ValidateRegistrationListener implements ABSEventListener<ValidateCustomerRegistrationResponse> {
  public final RecoveryViewModel viewModel;

  public ValidateRegistrationListener(RecoveryViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(ValidateCustomerRegistrationResponse response) {
    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));

    // Both values are set before the state update, so they are in place when the context reaches
    // Recovered.
    this.viewModel.enrollmentContext.setActivationCode(response.activationCode());
    this.viewModel.enrollmentContext.setCustomerId(response.customerId());
    this.viewModel.enrollmentContext.update(RecoveryStates.Recovered);
  }

  @Override
  public void onFailed(int resultCode) {
    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));

    viewModel.enrollmentContext.setErrorCode(resultCode);
    // Unlike ResendValidationListener, every failure code here changes state and raises an alert.
    viewModel.enrollmentContext.update(RecoveryStates.CreatingAccount);

    LogManager.appLogger.error("Error: " + resultCode);
    EventBus.getDefault().post(new AlertEvent(resultCode));
  }
}
