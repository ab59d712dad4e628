/*
 * Drives one endpoint client through the endpoint states kept in the shared
 * ApplicationStateMachine: STOPPED, STARTED, REGISTERING and REGISTERED. Public calls and EventBus
 * events for background, foreground and network changes decide when to start, register, unregister
 * or stop, and the inner RegistrationCallback moves the state on as the client reports back. A
 * stop asked for mid-registration waits in stopPending until appendLine returns the state to
 * STARTED. getOrCreateClient must run before register, applySettings or tryRegister.
 */
package app.enrollment;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.inttalk.ApplicationManagementMarshaling;
import com.ralvetro.crypttalk.inttalk.CodecMarshaling;
import com.ralvetro.crypttalk.inttalk.EndPointSettings;
import com.ralvetro.crypttalk.inttalk.NetworkType;
import com.ralvetro.crypttalk.inttalk.marshal.Marshal;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalException;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.services.OngoingCallService;

import app.audio.DefaultCallListener;
import app.audio.EndPoint;
import app.audio.SecureMessenger;
import app.audio.TerminalSession;
import app.contract.NativeStringProvider;
import app.event.ApplicationToBackgroundEvent;
import app.event.ApplicationToForegroundEvent;
import app.event.NetworkEvent;
import app.logging.LogManager;
import app.net2.NetworkService;

import java.util.EnumSet;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.ralvetro.crypttalk.enums.EndpointStates.REGISTERED;
import static com.ralvetro.crypttalk.enums.EndpointStates.REGISTERING;
import static com.ralvetro.crypttalk.enums.EndpointStates.STARTED;

public class EndpointManager extends BaseStateListener {
    TerminalSession config;
    private Application application;
    private EndPoint client;
    private Timer timer;
    private TimerTask timeOutTask;
    /**
     * True while a register or refresh request is outstanding; tryRegister skips new attempts
     * while it is set.
     */
    private boolean registering;
    /**
     * Counts registerProfile calls since the last reset. Reaching maxAttempts (5) makes
     * tryRegister stop the endpoint and start over at zero.
     */
    private int attempts = 0;
    private int maxAttempts = 5;
    private Handler handler = new Handler();
    /**
     * Set when shutdownEndpoint is asked to stop while REGISTERING or REGISTERED. appendLine
     * finishes the stop once the state is back to STARTED.
     */
    private boolean stopPending;
    /** The destroy flag of the stop that stopPending defers: restart keeps the login state. */
    private boolean destroyPending;
    /**
     * Set by a network event that was not pre-empted; appendEntry consumes it instead of
     * scheduling a re-register.
     */
    private boolean networkChangePending;
    /**
     * Set by appendEntry so that the next network event does not set networkChangePending.
     */
    private boolean skipNetworkChange;
    private boolean noNetworkRetry;
    private NativeStringProvider nativeStrings;
    private SecureMessenger sessionSink;
    private NetworkService deviceInfo;
    private RegistrationCallback callback = new RegistrationCallback();

    public EndpointManager(Application application,
                           TerminalSession config,
                           NativeStringProvider nativeStrings,
                           ApplicationStateMachine stateMachine,
                           SecureMessenger sessionSink,
                           NetworkService deviceInfo) {

        super(stateMachine);

        LogManager.INSTANCE.getAppLogger().info("Creating endpointmanager");
        EventBus.getDefault().register(this);

        this.application = application;
        this.config = config;
        this.timer = new Timer();
        this.nativeStrings = nativeStrings;
        this.sessionSink = sessionSink;
        this.deviceInfo = deviceInfo;

        initSdk();
    }

    /**
     * Process-wide guard that runs the native initialization at most once. The flag is set before
     * the native call, so a failed call is not retried.
     */
    private static boolean sdkInitialized;

    public static void initSdk() {

        if (sdkInitialized) {
            return;
        }

        sdkInitialized = true;

        try {
            Marshal.callNative(new ApplicationManagementMarshaling("InitializeSdk", ""));

            LogManager.INSTANCE.getAppLogger().info("SDK initialized");

        } catch (MarshalException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finalize() throws Throwable {

        super.finalize();
        client.removeListener(callback);
        registering = false;
        EventBus.getDefault().unregister(this);
    }

    public void register() {
        tryRegister(false);
    }

    public void applySettings(EndPointSettings settings) {
        client.setSettings(settings);
    }

    /**
     * Stops with destroy false so that the login state survives, then posts
     * EndpointRefreshRunnable after one second.
     */
    public void restart() {

        attempts = 0;
        shutdownEndpoint(false);

        new Handler().postDelayed(new EndpointRefreshRunnable(this), 1000);
    }

    private void cancelTimeout() {

        try {

            if (timeOutTask != null) {
                timeOutTask.cancel();
            }
        } catch (Exception e) {

            LogManager.INSTANCE.getAppLogger().error(e.toString());
        }
    }

    /**
     * Replaces timeOutTask with a fresh EndpointPollTask that the shared Timer runs once after 20
     * seconds; appendSpan schedules it only while the app is in the background.
     */
    private void scheduleTimeout() {

        timeOutTask = new EndpointPollTask(this);
        timer.schedule(timeOutTask, 20000);
    }

    /**
     * From STARTED this stops the client at once and sets STOPPED, clearing the login state only
     * when destroy is true. From REGISTERING or REGISTERED it unregisters first and remembers the
     * request, so that appendLine can call this again to finish. In any other state, such as
     * STOPPED, nothing happens.
     */
    public void shutdownEndpoint(boolean destroy) {

        if (stateMachine.getEndpointState() == EndpointStates.STARTED) {
            client.stop();

            if (destroy) {
                stateMachine.setLoginState(LoginStates.NONE);
            }

            stateMachine.setEndpointState(EndpointStates.STOPPED);

        } else if (EnumSet.of(REGISTERING, REGISTERED).contains(stateMachine.getEndpointState())) {
            stopPending = true;
            destroyPending = destroy;
            unregister();
        }
    }

    public void startEndpoint() {

        if (!stateMachine.isActivated()) {

            LogManager.INSTANCE.getAppLogger().warn("Application is not activated, endpoint cannot be started.");
            return;
        }

        if (stateMachine.getEndpointState() == EndpointStates.STOPPED) {
            if (client != null) {
                // Enables exactly one codec index, the one whose name/rate/bitrate string equals
                // the setting: a codec X at 16000 and 32000 matches only "X/16000/32000". A null
                // setting leaves every codec flag unchanged.
                String codecs = client.getSettings().getCodecs();
                if (codecs != null) {
                    int codecCount = config.getCodecCount();

                    for (int i = 0; i < codecCount; i++) {
                        CodecMarshaling codec = config.getCodec2(i);

                        String codecStr = codec.getCodecName() + "/" + codec.getSampleRate() + "/" + codec.getBitrate();
                        boolean enabled = codecs.equals(codecStr);

                        client.setCodecEnabled(i, enabled);
                    }
                }

                client.start();
                sessionSink.setSipEndPoint(client.getId());
            }
        }
    }

    public void stopEndpoint() {
        shutdownEndpoint(true);
    }

    /**
     * The first call builds the client, adds three root certificates from native strings, attaches
     * the registration callback and seeds the static network type. Later calls only swap in the
     * new settings.
     */
    public EndPoint getOrCreateClient(EndPointSettings settings) {

        if (client == null) {
            client = new EndPoint(settings);
            client.addRootCertificate(nativeStrings.getStringFromNative("theRootCert"));
            client.addRootCertificate(nativeStrings.getStringFromNative("theRootCert2"));
            client.addRootCertificate(nativeStrings.getStringFromNative("theRootCert3"));

            client.addListener(callback);
            EndPoint.setNetworkType(deviceInfo.getNetworkType());

        } else {
            client.setSettings(settings);
        }

        return client;
    }

    /**
     * Clears registering before anything else, so even an unregister skipped for lack of network
     * lets a later tryRegister proceed.
     */
    public void unregister() {

        registering = false;

        if (EndPoint.getNetworkType() == NetworkType.None) {

            LogManager.INSTANCE.getAppLogger().warn("No network, unregistration cannot be satisfied.");
            return;
        }

        // Only REGISTERING or REGISTERED endpoints are unregistered; from STARTED or STOPPED this
        // is a no-op apart from clearing registering.
        if (EnumSet.of(REGISTERING, REGISTERED).contains(stateMachine.getEndpointState())) {

            stateMachine.setEndpointState(EndpointStates.STARTED);

            client.unregisterProfile();

            cancelTimeout();

            Intent stopIntent = new Intent(application, OngoingCallService.class);
            stopIntent.setAction("STOP");
            application.stopService(stopIntent);
        }
    }

    /**
     * Guards run in this order: attempt limit, activation, network, settings, then the in-progress
     * flag. From STARTED or REGISTERING it counts an attempt, starts the ongoing call service and
     * registers for 3600. From STOPPED it only starts the endpoint; otherwise it refreshes only
     * when retry is true.
     */
    public void tryRegister(boolean retry) {

        // After five counted attempts without a reset, the sixth call stops the endpoint, which
        // also clears the login state, and resets the count instead of registering.
        if (attempts >= maxAttempts) {

            LogManager.INSTANCE.getAppLogger().warn("Max registration attempts are reached, stopping endpoint.");
            stopEndpoint();

            attempts = 0;
            return;
        }

        if (!stateMachine.isActivated()) {

            LogManager.INSTANCE.getAppLogger().warn("Application is not activated, not registering endpoint.");
            return;
        }

        if (EndPoint.getNetworkType() == NetworkType.None) {

            LogManager.INSTANCE.getAppLogger().warn("No network, registration cannot be satisfied.");
            noNetworkRetry = true;
            return;
        }

        if (client.getSettings() == null || client.getSettings().getCustomerId() == null || client.getSettings().getDomainName() == null) {

            LogManager.INSTANCE.getAppLogger().warn("No config is present for registration, skipping.");
            return;
        }

        noNetworkRetry = false;

        // Every RegistrationCallback handler except appendEntry clears this flag, as does
        // unregister, so only one request is outstanding at a time.
        if (registering) {

            LogManager.INSTANCE.getAppLogger().warn("Registration is in progress..., skipping this attempt.");
            return;
        }

        if (stateMachine.getEndpointState() == EndpointStates.STARTED || stateMachine.getEndpointState() == REGISTERING) {

            registering = true;
            stateMachine.setEndpointState(REGISTERING);
            attempts++;

            Intent serviceIntent = new Intent(application, OngoingCallService.class);
            serviceIntent.setAction("START");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(serviceIntent);

            } else {
                application.startService(serviceIntent);
            }

            client.registerProfile(3600, true);

        } else if (stateMachine.getEndpointState() == EndpointStates.STOPPED) {
            startEndpoint();

        } else if (retry) {

            registering = true;
            stateMachine.setEndpointState(REGISTERING);
            client.refreshRegistration(3600, 1, true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToBackground(ApplicationToBackgroundEvent event) {

        if (!stateMachine.isInCall()) {
            LogManager.INSTANCE.getAppLogger().info("Unregistering client when goes to background.");
            unregister();
        }
    }

    /**
     * Re-registers only if the app is activated and the login state is not NONE, which a
     * destroying stop sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToForeground(ApplicationToForegroundEvent event) {

        if (stateMachine.isActivated() && stateMachine.getLoginState() != LoginStates.NONE) {
            LogManager.INSTANCE.getAppLogger().info("Registering client when goes to foreground.");
            register();
        }
    }

    /**
     * Covers a call that ends while the app is in the background: the unregister that
     * onApplicationToBackground skipped happens now.
     */
    @Override
    public void onInCallChanged(ApplicationStateMachine machine, boolean wasInCall, boolean inCall) {

        super.onInCallChanged(machine, wasInCall, inCall);

        if (stateMachine.isInBackground() && !inCall) {

            unregister();
        }
    }

    /**
     * When the device state turns false, this clears registering and attempts before a full stop,
     * so that a later tryRegister is not blocked.
     */
    @Override
    public void onDeviceStateChanged(ApplicationStateMachine machine, boolean prevValue, boolean value) {

        super.onDeviceStateChanged(machine, prevValue, value);

        if (!value) {

            registering = false;
            attempts = 0;
            stopEndpoint();
        }
    }

    /**
     * Records the new network type first, so tryRegister and unregister see it even when the
     * endpoint is stopped. For a running endpoint it posts EndpointResetRunnable after one second.
     * If a network exists, it then refreshes the registration: from REGISTERED only in the
     * foreground or during a call, and otherwise only in the foreground with a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetworkEvent event) {

        // A skip set by appendEntry absorbs exactly this one event; any other event marks a
        // pending change that the next appendEntry consumes.
        if (skipNetworkChange) {
            skipNetworkChange = false;

        } else {
            networkChangePending = true;
        }

        EndPoint.setNetworkType(event.getNetworkType());

        if (stateMachine.getEndpointState() == EndpointStates.STOPPED) {
            return;
        }

        if (!stateMachine.isActivated()) {

            LogManager.INSTANCE.getAppLogger().warn("Application is not activated, network change has no effect for endpoint.");
            return;
        }

        new Handler().postDelayed(new EndpointResetRunnable(this), 1000);

        if (event.getNetworkType() == NetworkType.None) {
            return;
        }

        if (stateMachine.getEndpointState() == REGISTERED) {

            if (!stateMachine.isInBackground()) {

                stateMachine.setEndpointState(REGISTERING);
                client.refreshRegistration(3600, 1, true, true);

            } else if (stateMachine.isInCall()) {

                stateMachine.setEndpointState(REGISTERING);
                client.refreshRegistration(3600, 1, true, true);
            }
        } else {
            // Unlike the REGISTERED branch, the endpoint state is left as it is; only the
            // registering flag blocks new attempts.
            if (!stateMachine.isInBackground() && stateMachine.getLoginState() != LoginStates.NONE) {
                registering = true;
                client.refreshRegistration(3600, 1, true, true);
            }
        }
    }

    static boolean getSkipNetworkChange(EndpointManager manager) {
        return manager.skipNetworkChange;
    }

    static void setSkipNetworkChange(EndpointManager manager, boolean value) {
        manager.skipNetworkChange = value;
    }

    static EndPoint getClient(EndpointManager manager) {
        return manager.client;
    }

    static void setNetworkChangePending(EndpointManager manager, boolean value) {
        manager.networkChangePending = value;
    }

    static Handler getHandler(EndpointManager manager) {
        return manager.handler;
    }

    class RegistrationCallback extends DefaultCallListener {

        // Gives tasks posted from this callback access to the owning manager
        EndpointManager getManager() {
            return EndpointManager.this;
        }

        /**
         * Pairs with onNetworkChanged. If a network event came first, the flag is consumed and
         * nothing is scheduled; otherwise it arms skipNetworkChange for the following network
         * event and posts EndpointRegisterRunnable after one second.
         */
        @Override
        public void appendEntry(EndPoint aClient) {

            if (networkChangePending) {

                networkChangePending = false;

            } else {
                skipNetworkChange = true;

                new Handler().postDelayed(new EndpointRegisterRunnable(this), 1000);
            }
        }

        /**
         * Resets the attempt budget and marks REGISTERED; in the background a fresh 20-second
         * EndpointPollTask replaces any earlier one.
         */
        @Override
        public void appendSpan(EndPoint aClient) {

            registering = false;
            attempts = 0;
            stateMachine.setEndpointState(REGISTERED);

            cancelTimeout();

            if (stateMachine.isInBackground()) {
                scheduleTimeout();
            }
        }

        /**
         * Completes a stop deferred by shutdownEndpoint. With the state now STARTED, the repeat
         * call takes the direct-stop branch and uses the saved destroy flag.
         */
        @Override
        public void appendLine(EndPoint aClient) {

            registering = false;

            stateMachine.setEndpointState(STARTED);

            if (stopPending) {

                stopPending = false;

                attempts = 0;
                shutdownEndpoint(destroyPending);
            }
        }

        /**
         * Returns to STARTED and retries at once through register, so each retry counts toward the
         * five-attempt limit that ends the loop.
         */
        @Override
        public void addFooter(EndPoint aClient, String reason, int code) {

            stateMachine.setEndpointState(STARTED);
            registering = false;

            register();
        }

        /**
         * Only code 401 triggers a retry, delayed one second through RegistrationRetryTask; other
         * codes leave the endpoint STARTED without re-registering.
         */
        @Override
        public void addFilter(EndPoint aClient, String reason, int code) {

            registering = false;
            stateMachine.setEndpointState(STARTED);

            if (code == 401) {
                LogManager.INSTANCE.getAppLogger().warn("SIP password may have changed, try again registering...");

                new Handler().postDelayed(new RegistrationRetryTask(this), 1000);
            }
        }
    }
}
