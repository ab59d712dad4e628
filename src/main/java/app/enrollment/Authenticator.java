/*
 * Starts customer authentication through ABSService and holds the state that AuthCallback writes
 * back: the listener queue, the in-progress flag and the stores used to unlock protected data.
 * Callers queue a listener through authenticate. Only one request is sent at a time, and listeners
 * that join while it runs are all notified by the callback and then cleared. The instance also
 * subscribes to the EventBus and deactivates the app on most fatal error codes. setSipPassword and
 * applyResponse are the hooks the callback uses to apply a successful reply.
 */
package app.enrollment;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.audio.EndPoint;
import app.audio.SecureMessenger;
import app.contract.ConditionState;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.SecureSession;
import app.dialogs.JailbreakStatusHolder;
import app.event.ErrorCodeEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;

/**
 * This class manages the authentication process with ABS.
 */
public class Authenticator {

    public SecureCredentialStore secureStorage;
    public SecureRecordStore configStore;
    public SecureSession preferenceStore;
    public SecureMessenger keyStore;
    public SharedPreferences preferences;
    public Context context;
    /**
     * Pending result listeners. authenticate skips a listener that the list already contains, by
     * equals.
     */
    public List<ABSEventListener<AuthenticateCustomerResponse>> listeners;
    public ApplicationStateMachine stateMachine;
    /**
     * Set true when a request is sent; AuthCallback or cancelAuthentication clears it. Writes to
     * it happen under lock.
     */
    public boolean authInProgress;
    public Object lock = new Object();

    public ABSService absService;
    public EndPoint sipEndpoint;
    public ConditionState callSettings;

    /***
     * @param context for checking Jailbreak
     * @param absService ABS Service
     * @param preferences Global Shared preferences
     * @param sipEndpoint SIP endpoint
     * @param callSettings Call settings holder
     * @param stateMachine Application state machine
     */
    public Authenticator(Context context, ABSService absService,
                         SharedPreferences preferences,
                         EndPoint sipEndpoint,
                         ConditionState callSettings,
                         ApplicationStateMachine stateMachine,
                         SecureCredentialStore secureStorage,
                         SecureRecordStore configStore,
                         SecureMessenger keyStore,
                         SecureSession preferenceStore)
    {
        this.absService = absService;
        this.preferences = preferences;
        this.sipEndpoint = sipEndpoint;
        this.callSettings = callSettings;
        this.stateMachine = stateMachine;
        this.secureStorage = secureStorage;
        this.configStore = configStore;
        this.context = context;
        this.keyStore = keyStore;
        this.preferenceStore = preferenceStore;
        this.listeners = new ArrayList<>();
        // Registering here lets onPasscodeValidated receive ErrorCodeEvent posts from the default
        // bus.
        EventBus.getDefault().register(this);
    }

    /**
     * Authenticates without a validation type.
     */
    public boolean authenticateDefault(ABSEventListener<AuthenticateCustomerResponse> listener) {
        return authenticate(null, listener);
    }

    /**
     * Wipes the secure storage and authenticates for a preference change.
     */
    public boolean authenticateForPreferenceChange(ABSEventListener<AuthenticateCustomerResponse> listener) {
        // The wipe runs before authenticate checks activation, so storage is cleared even when the
        // request is then refused.
        secureStorage.wipe();
        return authenticate(ValidationType.FOR_CHANGE_PREFERENCE, listener);
    }

    /**
     * Authenticates with ABS server.
     * @param validationType validation type, may be null.
     * @param listener callback object
     * @return true if authentication started; otherwise false
     */
    public boolean authenticate(ValidationType validationType, ABSEventListener<AuthenticateCustomerResponse> listener) {
        // When the app is not activated, the call returns false before the listener is queued, so
        // that listener is never called.
        if(!stateMachine.isActivated()) {
            LogManager.appLogger.warn("Application is not activated, authentication should be skipped.");
            return false;
        }

        // The listener is queued before the in-progress check. A caller that arrives during a
        // running request gets false back but is still notified when that request completes.
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

        if(authInProgress) {
            return false;
        }

        synchronized (lock) {
            authInProgress = true;
            LogManager.appLogger.info("AUTHENTICATION IS IN PROGRESS...");
        }

        JailbreakStatusHolder.checkJailbreak(context);
        // The token is read under a key taken from string resources, defaults to an empty string,
        // and is sent as bytes in the platform default charset.
        byte[] fcmToken = preferences.getString(context.getString(R.string.fcmtoken), "").getBytes();
        LogManager.appLogger.debug("DeviceID:" + preferences.getString("DeviceId", ""));
        // Each request gets its own AuthCallback bound to this Authenticator. The literal passed
        // here is the same one LoginManager keeps as DEVICE_TYPE.
        absService.authenticateCustomer(validationType, fcmToken, JailbreakStatusHolder.getStatus(),
                "4.1.0.3320", new AuthCallback(Authenticator.this));
        return true;
    }

    public final void setSipPassword(String swipPassword){
        // An unchanged password returns early, so the preference write and the endpoint update
        // happen only on a real change.
        if(preferences.getString("SipPassword", "").equals(swipPassword)) {
            return;
        }

        LogManager.appLogger.info("SIP password has changed.");
        // apply() writes asynchronously. The endpoint then receives the same value as both its SIP
        // and its TURN password, and it is skipped when it is null.
        preferences.edit().putString("SipPassword", swipPassword).apply();
        if(sipEndpoint != null){
            LogManager.appLogger.info("Setting new SIP password to endpoint.");
            sipEndpoint.setPassword(swipPassword);
            sipEndpoint.setTurnPassword(swipPassword);
        }

    }

    public final void applyResponse(AuthenticateCustomerResponse response) {
        // A flag counts as enabled only when it equals "T". A null outboundContacts falls back to
        // 1000.
        callSettings.update(response.conferenceEnabled().equals("T"), response.outboundContacts() == null?1000:response.outboundContacts(), response.outboundEnabled().equals("T"), response.outboundValidity());
    }

    /**
     * Fatal codes other than banned, invalid license and unsupported client version deactivate the
     * app with that code and reset the state machine. LoginManager handles the latter two by
     * logging out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasscodeValidated(ErrorCodeEvent event){
        if(event.isFatal()){
            if(event.getCode() != ABSResultCodes.CUSTOMER_IS_BANNED.getRc() && event.getCode() != ABSResultCodes.INVALID_LICENSE.getRc() && event.getCode() != ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()){
                stateMachine.setActivated(false, event.getCode());
                stateMachine.reset();
                EventBus.getDefault().post(new UnusedEvent());
            }
        }
    }

    /**
     * Clearing the listeners under the lock means a reply that arrives later still runs
     * AuthCallback but has nobody to notify.
     */
    public void cancelAuthentication() {
        synchronized (lock){
            LogManager.appLogger.info("Cancelling authentication.");
            authInProgress = false;
            if(listeners != null) {
                listeners.clear();
            }
        }
    }
}
