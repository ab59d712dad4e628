/*
 * Handles the reply to the authentication request that ContactDetailsCallListener2 makes when the
 * state machine reports the user as not authenticated. On success it passes the call back to
 * CallManager.completeAcceptCall. On failure with any code other than invalid customer, it marks
 * the call missed and pauses it with code 486. It then stores a call record with a fresh id,
 * clears the in-call flag, stops audio and logs the error.
 */
package app.enrollment;

import app.database.CallRecord;
import app.logging.LogManager;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.enums.CallResult;

public class AuthenticationListener implements ABSEventListener<AuthenticateCustomerResponse>{

    public final ContactDetailsCallListener2 call;

    public AuthenticationListener(ContactDetailsCallListener2 owner) {
        call = owner;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
        call.presenter.completeAcceptCall(call.call);
    }

    @Override
    public void onFailed(int rc) {
        // An invalid-customer code leaves the call and the call log as they are. Every other code
        // ends the call.
        if (rc != ABSResultCodes.INVALID_CUSTOMER.getRc()) {
            call.call.setResult(CallResult.MISSED);
            call.call.pauseCall(486);

            CallRecord callRecord = new CallRecord(call.call);
            callRecord.setRecordId(call.presenter.callIdGenerator.next());
            call.presenter.callLog.store(callRecord);
            call.presenter.stateMachine.setInCall(false);
            call.presenter.audioManager.stop();
            LogManager.appLogger.error("Cannot make call: not authenticated.");
        }
    }
}
