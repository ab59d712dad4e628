/*
 * Drives the login lifecycle as both a state-machine listener and an EventBus subscriber. signIn
 * points the ABS client at a stored server URL, moves login state from NONE to INITIALIZING and
 * starts a sign-in request through the shared Authenticator. A return to the foreground
 * re-authenticates when needed, and becoming authenticated while login state is NONE starts a
 * download with the nonce. initializeClient sends a one-time client initialization guarded by the
 * three-valued clientInitialized. Reset events and some fatal codes call logout, which wipes
 * secure storage and stops the SIP endpoint.
 */
package app.enrollment;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.CustomerEventType;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.EnrollmentContextBase;
import app.contract.FileDownloader;
import app.contract.ObserverRegistry;
import app.contract.PagedListController;
import app.contract.Refreshable;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.StringConverter;
import app.event.ApplicationToForegroundEvent;
import app.event.CustomerEvent;
import app.event.ErrorCodeEvent;
import app.event.UnusedEvent;
import app.logging.EmailLogSender;
import app.logging.LogManager;
import d.d.a.f.fetch.DataFetcher;

/**
 * Manages login process
 * - initializes ABS
 * - authenticates with ABS
 */
public class LoginManager extends BaseStateListener {
    /**
     * This is the same literal that Authenticator.authenticate passes to authenticateCustomer.
     */
    private static final String DEVICE_TYPE = "4.1.0.3320";
    public final Application application;
    @Inject public SharedPreferences preferences;
    @Inject public SecureCredentialStore secureStorage;
    @Inject public ABSService absService;
    @Inject public StringConverter keyManager;
    @Inject public DataFetcher contactRepository;
    @Inject public EndpointManager sipClient;
    @Inject public Authenticator authenticator;
    @Inject public ContactManager invitationManager;
    @Inject public ProfileStore contactManager;
    @Inject public NotificationManager2 sessionManager;
    @Inject public FileDownloader registrationService;
    @Inject public RecoveryViewModel customerManager;
    @Inject public RemoteParametersManager remoteParameters;
    @Inject public SecureRecordStore configStore;
    @Inject public ObserverRegistry userSettings;
    @Inject public Refreshable accountStore;
    @Inject @Nullable public PagedListController securityManager;
    @Inject public ABSServerServiceClient absServerClient;

    public FileDownloader.DownloadCallback recoveryCallback = new SafetyNetResultHandler(LoginManager.this);
    public ABSEventListener<AuthenticateCustomerResponse> authListener;
    /**
     * initializeClient reads null as not started, false as in progress and true as finished.
     * logout and fatal error events set it back to null.
     */
    public Boolean clientInitialized = null;

    public LoginManager(Application application, ApplicationStateMachine stateMachine){
        // The super constructor registers with the state machine before injection. A state
        // callback arriving during construction would see null injected fields.
        super(stateMachine);
        this.application = application;
        ((CryptTalkApplication)application).getAppComponent().inject(this);
        // Subscribing only after injection means the event handlers never see uninjected fields.
        EventBus.getDefault().register(this);
    }

    public void logout(){
        // Resetting the flag first lets a later initializeClient run again. Activation is left
        // untouched; only login, authentication and the endpoint are reset.
        clientInitialized = null;
        secureStorage.wipe();
        stateMachine.setLoginState(LoginStates.NONE);
        stateMachine.setAuthenticated(false);
        sipClient.stopEndpoint();
    }

    public final boolean hasRecoveryKey(){
        EnrollmentContextBase enrollmentContext = customerManager.getEnrollmentContext();
        // True only for the Registered or CertificateGenerating recovery states. It is false when
        // there is no enrollment context.
        return (enrollmentContext != null && (enrollmentContext.getRecoveryState() == RecoveryStates.Registered || enrollmentContext.getRecoveryState() == RecoveryStates.CertificateGenerating));
    }

    /**
     * Re-authenticates only when the app is activated, login state is past NONE, the state is not
     * STOPPED, no call is active and the session is not already authenticated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToForeground(ApplicationToForegroundEvent event){
        if(!stateMachine.isActivated()){
            return;
        }

        if(stateMachine.getLoginState() == LoginStates.NONE){
            return;
        }

        if(stateMachine.getState() == ApplicationStates.STOPPED){
            return;
        }

        if(stateMachine.isInCall()){
            return;
        }

        if(!stateMachine.isAuthenticated()){
            authenticator.authenticate(ValidationType.FOR_AUTHENTICATION, new LoginAuthenticationCallback(LoginManager.this));
        }
    }

    /**
     * Priority 2 makes this handler run before lower-priority subscribers to CustomerEvent on the
     * main thread. A reset logs out, posts the event, drops the root-allowed preference, then
     * resets enrollment and the state machine.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(CustomerEvent event) {
        if(event.eventType == CustomerEventType.RESET) {
            logout();
            EventBus.getDefault().post(new UnusedEvent());
            preferences.edit().remove(CryptTalkApplication.getAppContext().getString(R.string.root_allowed)).apply();
            customerManager.resetEnrollment();
            stateMachine.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasscodeValidated(ErrorCodeEvent event){
        if(event.isFatal()){
            // Only invalid-license and unsupported-version codes record lastRc and log out.
            // Authenticator's own handler takes the other fatal codes.
            if(event.getCode() == ABSResultCodes.INVALID_LICENSE.getRc() || event.getCode() == ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()) {
                stateMachine.setLastRc(event.getCode());
                logout();
            }
            // Any fatal code clears the flag, so initialization can be attempted again.
            clientInitialized = null;
        }
    }

    /***
     * Turn debug logging off if server has it off as well.
     */
    public final void configureLogging(){
        // The match is exact and case-sensitive: "TRUE" or "1" turns logging off.
        boolean logging = remoteParameters.getParameterValue("EnableLogging").equals("true");
        preferences.edit().putBoolean("LoggingEnabledOnServer", logging ).apply();
        LogManager.setVerboseEnabled(logging);
        if(!logging){
            // Buffered logs are flushed when the server disables logging.
            EmailLogSender.flushLogs();
        }
    }

    public final void initializeClient(final boolean hasState, final String swipCode, final String imei, final String fcmToken){
        // A second call returns while the first is still in progress (false) or already done
        // (true).
        if(clientInitialized != null) {
            if(clientInitialized) {
                LogManager.appLogger.info("Initializing client has done...");
            } else {
                LogManager.appLogger.warn("Initializing client is in progress...");
            }
            return;
        }
        // The flag is marked in progress before the asynchronous call, so overlapping calls stop
        // at the guard above.
        clientInitialized = false;
        // An explicit code takes priority. Otherwise the stored SipPassword is used, which may be
        // null.
        final String password = (swipCode != null?swipCode:preferences.getString("SipPassword", null));
        // hasState requires a non-null enrollment context. The customer id is read before
        // enrollment reset runs.
        String customerId = hasState ? keyManager.convert(String.valueOf(customerManager.getEnrollmentContext().getCustomerId())) : null;
        customerManager.resetEnrollment();
        // The callback receives both the resolved password and the raw swipCode, along with the
        // imei and token.
        absService.initializeClient(customerId, imei, fcmToken, DEVICE_TYPE, new InitializeClientCallback(LoginManager.this, password, swipCode, imei, fcmToken));
    }

    public boolean signIn(ABSEventListener<AuthenticateCustomerResponse> authListener){
        // Only login state NONE starts a sign-in. INITIALIZED, an active call or any other state
        // returns false.
        if(stateMachine.getLoginState() == LoginStates.INITIALIZED) {
            return false;
        }

        if(stateMachine.isInCall()){
            return false;
        }

        if(stateMachine.getLoginState() == LoginStates.NONE) {
            if(preferences.contains(application.getString(R.string.abs_url))){
                String url = preferences.getString(application.getString(R.string.abs_url), "");
                // String.replace strips every "abs/service/" from the stored value, so a value
                // ending in that path keeps only the part before it.
                if(!url.equals("") && url.contains("abs/service/")){
                    url = url.replace("abs/service/", "");
                }
                // When the key exists, the domain is set even if the stored value is empty.
                absServerClient.setDomain(url, null);
            }
            // Setting INITIALIZING before authenticating sends any concurrent signIn to the else
            // branch.
            stateMachine.setLoginState(LoginStates.INITIALIZING);

            LogManager.appLogger.info("Authenticating during login...");
            // The listener is kept both here, for the static accessors, and inside the wrapper
            // handed to the Authenticator.
            LoginManager.this.authListener = authListener;
            authenticator.authenticate(ValidationType.FOR_SIGN_IN, new AuthenticationCallbackWrapper(LoginManager.this, authListener));


            return true;
        } else {
            LogManager.appLogger.warn("Logging in is already in progress, skip this attempt.");
        }

        return false;
    }

    @Override
    public void onAuthenticatedChanged(ApplicationStateMachine stateMachine, boolean wasAuthenticated, boolean authenticated) {
        super.onAuthenticatedChanged(stateMachine, wasAuthenticated, authenticated);
        // The parameter shadows the field, hence this.stateMachine. A download starts only once
        // authenticated while the login state is NONE and a nonce is set.
        if(authenticated && this.stateMachine.getLoginState() == LoginStates.NONE){
            String nonce = this.stateMachine.getNonce();
            if(nonce != null) {
                registrationService.download(LoginManager.this.application, nonce, null, LoginManager.this.recoveryCallback);
            }
        }
    }

    /**
     * Static helpers that read the manager's application, recovery callback and auth listener.
     * setAuthListener replaces the listener stored by signIn.
     */
    public static Application getApplication(LoginManager manager) {
        return manager.application;
    }

    public static FileDownloader.DownloadCallback getRecoveryCallback(LoginManager manager) {
        return manager.recoveryCallback;
    }

    public static ABSEventListener<AuthenticateCustomerResponse> getAuthListener(LoginManager manager) {
        return manager.authListener;
    }

    public static void setAuthListener(LoginManager manager, ABSEventListener<AuthenticateCustomerResponse> listener) {
        manager.authListener = listener;
    }
}
