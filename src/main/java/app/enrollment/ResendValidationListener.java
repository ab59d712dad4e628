/*
 * Receives the result of a validation resend, and both outcomes hide the progress indicator first.
 * Success stores the new registration id and moves the enrollment context to CreatingAccount.
 * Failure records and logs the result code but leaves the state where it was.
 */
package app.enrollment;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.crs.bean.ResendValidationResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class ResendValidationListener implements ABSEventListener<ResendValidationResponse> {

  public final RecoveryViewModel viewModel;

  public ResendValidationListener(RecoveryViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(ResendValidationResponse response) {
    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));

    // The id is stored before the state update, so the context already holds it when the state
    // changes.
    viewModel.enrollmentContext.setRegId(response.regId());
    viewModel.enrollmentContext.update(RecoveryStates.CreatingAccount);
  }

  @Override
  public void onFailed(int resultCode) {
    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));

    // The code is saved in the context even when no alert follows below.
    viewModel.enrollmentContext.setErrorCode(resultCode);
    LogManager.appLogger.error("Error: " + resultCode);

    if (resultCode != ABSResultCodes.USER_ALREADY_EXISTS.getRc()) {
      // show error message only if it's a different error!
      EventBus.getDefault().post(new AlertEvent(resultCode));
    }
  }
}
