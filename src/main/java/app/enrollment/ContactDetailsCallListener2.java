/*
 * Handles the callee details fetched while accepting an incoming call. If the call result is still
 * NONE and the state machine is authenticated, it clears the active call and fetches the local
 * keys through KeyPairCertificateListener. If not authenticated, it authenticates first through
 * AuthenticationListener. On failure, except for an invalid-customer code, it marks the call
 * missed, pauses it with code 486, stores a CallRecord with a fresh id, clears in-call and stops
 * audio.
 */
package app.enrollment;

import app.call.SingleCall;
import app.database.CallRecord;
import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsResponse;
import com.ralvetro.crypttalk.enums.CallResult;

public class ContactDetailsCallListener2 implements ABSEventListener<ViewContactDetailsResponse> {

    public final CallManager presenter;
    public final SingleCall call;

    public ContactDetailsCallListener2(CallManager owner, SingleCall call) {
        presenter = owner;
        this.call = call;
    }

    @Override
    public void onSuccess(ViewContactDetailsResponse viewContactDetailsResponse) {
        // Any result set while the request was pending means the call has already ended elsewhere,
        // so the response is dropped.
        if (call.getResult() != CallResult.NONE) {
            LogManager.appLogger.info("Call result has been changed during contact details request. Skipping result.");
            return;
        }
        if (presenter.stateMachine.isAuthenticated()) {
            CallManager.setActiveCallOf(presenter, null);
            presenter.taskExecutor.fetch(new KeyPairCertificateListener(this, viewContactDetailsResponse));
        } else {
            presenter.authenticator.authenticateDefault(new AuthenticationListener(this));
        }
    }

    @Override
    public void onFailed(int rc) {
        // An invalid-customer code leaves the call untouched, and this path logs nothing.
        if (rc != ABSResultCodes.INVALID_CUSTOMER.getRc()) {
            call.setResult(CallResult.MISSED);
            call.pauseCall(486);

            CallRecord callRecord = new CallRecord(call);
            callRecord.setRecordId(presenter.callIdGenerator.next());
            presenter.callLog.store(callRecord);
            presenter.stateMachine.setInCall(false);
            presenter.audioManager.stop();
        }
    }
}
