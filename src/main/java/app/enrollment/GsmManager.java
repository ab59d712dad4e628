/*
 * Watches the phone's cellular call state through TelephonyManager and republishes each change as
 * a GsmEvent on the default EventBus. It also answers direct questions about ringing or an active
 * call. The constructor registers a CallStateListener built with this instance. dispatchCallState
 * forwards a state to onCallStateChanged, which maps idle, ringing and off-hook to NONE, RINGING
 * and IN_CALL.
 */
package app.enrollment;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.enums.GsmCallStateEnum;

import app.event.GsmEvent;
import app.logging.LogManager;

/**
 * Class listening to GSM calls
 */
public class GsmManager {

    public TelephonyManager telephonyManager;
    /**
     * Initialised at its declaration, so it already exists when the constructor passes it to
     * listen.
     */
    public PhoneStateListener phoneStateListener = new CallStateListener(this);

    /**
     * Creates the GSM manager.
     */
    public GsmManager() {
        telephonyManager = (TelephonyManager) CryptTalkApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        LogManager.appLogger.info("Gsm manager created");
    }

    public static void dispatchCallState(GsmManager manager, int state) {
        manager.onCallStateChanged(state);
    }

    /**
     * Checks whether there is an incoming call
     *
     * @return true if the phone is ringing, false otherwise
     */
    public boolean isRinging() {
        return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING;
    }

    public final void onCallStateChanged(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                org.greenrobot.eventbus.EventBus.getDefault().post(new GsmEvent(GsmCallStateEnum.NONE));
                return;
            case TelephonyManager.CALL_STATE_RINGING:
                org.greenrobot.eventbus.EventBus.getDefault().post(new GsmEvent(GsmCallStateEnum.RINGING));
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                org.greenrobot.eventbus.EventBus.getDefault().post(new GsmEvent(GsmCallStateEnum.IN_CALL));
                // Any other state value falls through the switch and posts nothing.
                return;
        }
    }

    public boolean isCallActive() {
        // Both ringing and off-hook count as active; only the idle state returns false.
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }
}
