/*
 * Forwards each telephony call-state change to its GsmManager through
 * GsmManager.dispatchCallState, after logging the raw state code.
 */
package app.enrollment;

import android.telephony.PhoneStateListener;

import app.logging.LogManager;

public class CallStateListener extends PhoneStateListener {

    public final GsmManager owner;

    public CallStateListener(GsmManager owner2) {
        owner = owner2;
    }

    @Override
    public void onCallStateChanged(int state, String str) {
        LogManager.appLogger.warn("GSM CALL STATE:" + state);
        GsmManager.dispatchCallState(owner, state);
    }

}
