/*
 * Handles the reply to the account recovery started by CheckActivationListener. Success posts an
 * UnusedEvent, hides the progress indicator, marks the state machine as not activated, clears the
 * error code and moves to Recovered. Failure hides the indicator, stores the code, returns to
 * Checked, logs the code and posts an alert.
 */
package app.enrollment;

import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RecoverAccountResponse;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import org.greenrobot.eventbus.EventBus;

public class RecoverAccountListener implements ABSEventListener<RecoverAccountResponse> {

    public final CheckActivationListener owner;

    public RecoverAccountListener(CheckActivationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RecoverAccountResponse recoverAccountResponse) {
        EventBus.getDefault().post(new UnusedEvent());
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        // Within these files only CertificateUploadListener sets activated back to true. Until
        // then, CallHistoryManager.load returns without loading.
        owner.owner.stateMachine.setActivated(false);
        owner.owner.enrollmentContext.setErrorCode(0);
        owner.owner.enrollmentContext.update(RecoveryStates.Recovered);
    }

    @Override
    public void onFailed(int i) {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        owner.owner.enrollmentContext.setErrorCode(i);
        // Checked is the state the flow held just before Recovering.
        owner.owner.enrollmentContext.update(RecoveryStates.Checked);
        LogManager.appLogger.error("recoverAccount errorCode: " + i);
        EventBus.getDefault().post(new AlertEvent(i));
    }
}
