package app.enrollment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.security.keystore.UserNotAuthenticatedException;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.enums.PasscodeSetupResults;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.utils.security.SecureString;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import app.contract.BugReporter;
import app.contract.FingerprintAuthenticator;
import app.contract.MessageManager;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.SecureSession;
import app.contract.StringConverter;
import d.d.a.f.fetch.DataFetcher;
import app.dialogs.AppUtils;
import app.dialogs.JailbreakStatusHolder;
import app.dialogs.MicrophoneManager;
import app.enrollment.links.EnrollmentLinkHandler;
import app.event.ProgressEvent;
import app.logging.LogManager;
import app.ui.ItemListener;

/**
 * Shared enrollment flow. The injected fields are set from outside by EnrollmentBaseInjector, so
 * they stay null until injection has run. The constructor relies only on its two arguments.
 */
public abstract class EnrollmentBase {

    ////// Members \\\\\\

    @Inject
    public ApplicationStateMachine stateMachine;
    @Inject
    public ABSService absService;
    @Inject
    public SecureCredentialStore passcodeManager;
    @Inject
    public FingerprintAuthenticator fingerprintManager;
    @Inject
    public MicrophoneManager permissionChecker;
    @Inject
    public SecureRecordStore configStore;
    @Inject
    public StringConverter keyManager;
    @Inject
    public ABSServerServiceClient serverClient;
    @Inject
    public DataFetcher mediaRouter;
    @Inject
    public MessageManager notifier;
    @Inject
    public SecureSession stateStore;
    @Inject
    public BugReporter idGenerator;

    public Application application;
    public SharedPreferences preferences;
    public SecureString passcode;
    public EnrollmentContext enrollmentContext;
    public boolean permissionRequested;

    public boolean linkProcessing;

    ////// Constructor / Initializer \\\\\\

    public EnrollmentBase(Application app, SharedPreferences sharedPreferences) {
        this.application = app;
        preferences = sharedPreferences;
        // load() may return null when nothing is stored under this key. In that case a fresh
        // context is created under the same key.
        enrollmentContext = (EnrollmentContext) new EnrollmentContext(sharedPreferences, app.getString(R.string.enrollment_context)).load();

        if (enrollmentContext == null) {
            enrollmentContext = new EnrollmentContext(sharedPreferences, app.getString(R.string.enrollment_context));
        }
    }

    ////// Public API \\\\\\

    /**
     * returns EnrollmentContext
     *
     * @return The current enrollment context
     */
    public EnrollmentContext getEnrollmentContext() {
        return enrollmentContext;
    }

    /**
     * stores the mic permission result and moves on to the thank-you step
     */
    public void completeMicPermission(boolean typewriter) {
        enrollmentContext.setMicPermissionGranted(typewriter);
        enrollmentContext.update(RecoveryStates.ThankYou);
    }

    public boolean isPermissionRequested() {
        return this.permissionRequested;
    }

    /**
     * Calls registerClientToCustomerWithEmail with the values stored in the enrollment context
     */
    public final void registerClient() {
        // The fourth argument is always null. The result arrives in RegisterEmailListener.
        absService.registerClientToCustomerWithEmail(
                enrollmentContext.getEmail(),
                enrollmentContext.getActivationCode(),
                enrollmentContext.getDeviceId(),
                null,
                enrollmentContext.isPasscodeCachingEnabled(),
                new RegisterEmailListener(this)
        );
    }

    /**
     * resets enrollment data and the permission request flag
     */
    public void resetEnrollment() {

        if (enrollmentContext != null) {

            // The stored context is deleted, then an empty one is saved under the same key, so a
            // record still exists afterwards.
            enrollmentContext.delete();
            enrollmentContext = new EnrollmentContext(
                    preferences,
                    application.getString(R.string.enrollment_context));
            enrollmentContext.save();

        }

        // This runs even when there was no context to reset.
        setPermissionRequested(false);
    }

    /**
     * set permission requested
     *
     * @param permissionFlag
     */
    public void setPermissionRequested(boolean permissionFlag) {
        this.permissionRequested = permissionFlag;
    }

    /**
     * Checks and requests microphone permission
     *
     * @param callingActivity Activity from which we want to request mic permission
     * @return bool value indicating is permission requested
     */
    public boolean requestMicPermission(Activity callingActivity) {
        // Returns true only when a permission request was started. If permission is already
        // granted, the flow advances to ThankYou here and false is returned. After a request, the
        // outcome must be passed to completeMicPermission, because no callback is registered.
        if (permissionChecker.hasRecordPermission(callingActivity)) {
            // we already have permission to use microphone
            enrollmentContext.setMicPermissionGranted(true);
            enrollmentContext.update(RecoveryStates.ThankYou);
        } else {
            setPermissionRequested(true);
            permissionChecker.requestRecordPermissionWithoutCallback(callingActivity);
        return true;
        }
        return false;
    }

    /**
     * Returns domain for current environment.
     * @param environment text that may carry an environment tag.
     *
     * @return proper domain.
     */
    public String domainForEnvironment(String environment) {
        String domain = null;

        // The first matching tag wins, so input containing both "+PC1" and "+DEV" gets the PC1
        // domain. Untagged input gets the same domain as "+PROD". A null argument throws.
        if (environment.contains("+PC1")) {
            domain = "talk-eu.example";
        } else if (environment.contains("+DEV")) {
            domain = "talk-dev.example";
        } else if (environment.contains("+PROD")) {
            domain = "talk.example";
        } else  {
            domain = "talk.example";
        }

        return domain;
    }

    public Locale getDeviceLocale() {
        Locale deviceLocale = null;

        // API 26+ reads the default LocaleList. API 24–25 reads the configuration's locale list.
        // Older versions use the single configuration locale. Only the language is sent to the
        // server.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceLocale = LocaleList.getDefault().get(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            deviceLocale = application.getResources().getConfiguration().getLocales().get(0);
        } else {
            deviceLocale = application.getResources().getConfiguration().locale;
        }

        return deviceLocale;
    }

    /**
     *  Pre-activate User against ABS service.
     * @param emailAddress the email address to be used to activate.
     * @param domain the domain used for the server lookup when no domain is known yet.
     * @param resend whether or not the activation code should be resent or not. (true = do resend, false = don't resend)
     */
    public void preactivate(String emailAddress, String domain, boolean resend) {
        // A first request clears the context. A resend keeps the existing context data.
        if (!resend) {
            enrollmentContext.clear();
        }

        enrollmentContext.setForcedResend(resend);

        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));

        // With no stored domain, domain discovery runs first, and its listener carries the email
        // and resend flag forward. Otherwise preactivation is sent directly with a fixed version
        // string.
        if (enrollmentContext.getDomain() == null) {
            serverClient.setDomain(
                    domain,
                    new DomainDiscoveryListener(this, domain, emailAddress, resend)
            );

        } else {

            absService.preactivateCustomer(
                    emailAddress,
                    enrollmentContext.getDeviceId(),
                    resend,
                    "4.1.0.3320",
                    getDeviceLocale().getLanguage(),
                    new PreactivateCallback(this, emailAddress)
            );

        }
    }

    /**
     * Stores the fingerprint setting and prepares the keys on a background thread
     */
    public void toggleFingerprint(boolean useFingerprint) throws UserNotAuthenticatedException {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));

        // The same flag is written under two keys. Keep both in step.
        preferences.edit().putBoolean("UseFingerprint", useFingerprint).apply();

        preferences.edit().putBoolean("touch_id", useFingerprint).apply();

        enrollmentContext.setFingerprintEnabled(useFingerprint);

        // Runs on a new thread. The progress event posted above is the only signal sent before it
        // starts.
        new Thread(new MicrophoneSetupTask(this, useFingerprint)).start();
    }

    /**
     * Sends the user's credentials to the ABS service to check the activation
     * @param emailAddress
     * @param activationCode
     * @param deviceId
     */
    public void checkActivation(String emailAddress, String activationCode, String deviceId) {

        enrollmentContext.update(RecoveryStates.Checking);

        // The jailbreak check must run before getStatus() is read in the request below.
        JailbreakStatusHolder.checkJailbreak(application.getApplicationContext());

        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));

        // A random device id is generated only when the stored one is null or empty. The request
        // below sends the deviceId argument, not the stored value.
        if (enrollmentContext.getDeviceId() == null || enrollmentContext.getDeviceId().equals("")) {
            String uuid = UUID.randomUUID().toString();
            enrollmentContext.setDeviceId(uuid);
        }

        LogManager.appLogger.info("calling absService.checkActivationWithEmail");

        absService.checkActivationWithEmail(
                emailAddress,
                deviceId,
                activationCode,
                JailbreakStatusHolder.getStatus(),
                getDeviceLocale().getLanguage(),
                new CheckActivationListener( this, activationCode )
        );

    }

    /**
     * Checks users passcode for validity
     *
     * @param passcodeEntry Entered users password
     * @param isConfirmation Flag indicating is it verification of entered passcode (if it match first)
     * @return Passcode status
     */
    public PasscodeSetupResults verifyPasscode(SecureString passcodeEntry, boolean isConfirmation) {

        // Two-call flow. A non-confirmation call validates the entry and keeps a copy in passcode.
        // A confirmation call compares against that copy. A confirmation with no prior entry
        // reports a mismatch.
        if (isConfirmation) {
            // check if two passwords match
            if (passcode == null) {
                return PasscodeSetupResults.PasscodesDoesNotMatch;
            }
            if (passcode.equals(passcodeEntry)) {
                // update our enrollmentContext-data
                enrollmentContext.setPasscode(new SecureString(passcodeEntry.getBytes(), passcodeEntry.length()));

                // store the passcode
                passcodeManager.storeSecret(passcodeEntry);

                // wipe the secret string
                passcode.wipe();
                passcode = null;

                enrollmentContext.update(RecoveryStates.TouchIDSetup);
                return PasscodeSetupResults.Valid;
            } else {
                // On a mismatch the first entry is kept, so the confirmation can be retried.
                return PasscodeSetupResults.PasscodesDoesNotMatch;
            }
        } else {

            // chek if the passcode is valid
            if (AppUtils.isValidPin(passcodeEntry)) {
                // safe passcode temporarily
                passcode = new SecureString(passcodeEntry.getBytes(), passcodeEntry.length());
                return PasscodeSetupResults.Valid;
            } else {
                return PasscodeSetupResults.PasscodeIsTooWeek;
            }
        }

    }

    /**
     * Check device's fingerprint state
     * @return Is fingerprint enabled and available
     */
    public boolean checkFingerprint(Context context) {
        // When fingerprint is unavailable, the stored setting is forced off. When it is available,
        // the setting is left unchanged.
        boolean result = fingerprintManager.isAvailable(context);

        if (!result) {
            enrollmentContext.setFingerprintEnabled(false);
        }
        return result;
    }

    /**
     * Checks and requests microphone permissions
     * @return bool value indicating are permissions granted
     */
    public boolean checkMicPermission(Activity callingActivity) {
        // Overwrites the stored grant with the current state, whether it is true or false.
        boolean permissionGranted = permissionChecker.hasRecordPermission(callingActivity);
        enrollmentContext.setMicPermissionGranted(permissionGranted);

        return permissionGranted;
    }

    public void registerDevice() {
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));
        enrollmentContext.update(RecoveryStates.Registering);

        // With no stored domain, discovery starts from the original domain, and
        // DomainDiscoveryListener2 continues the registration.
        if (enrollmentContext.getDomain() == null) {

            // Fetch domain from webservice
            serverClient.setDomain(
                    enrollmentContext.getOriginalDomain(), new DomainDiscoveryListener2(this));

        } else {

            // continue with enrollment registration
            registerClient();

        }
    }

    public void handleAppLink(Bundle actionBundle, ItemListener resultReceiver) {

        // Only one link is processed at a time. This method clears the flag only on its early
        // exits. After the hand-off below, the flag stays set.
        if (linkProcessing == true) {
            LogManager.appLogger.warn("Application link is currently processing, skip.");
            return;
        }

        linkProcessing = true;

        EnrollmentLinkHandler linkHandler = null;

        if (actionBundle != null) {

            linkHandler = new EnrollmentLinkHandler(serverClient, actionBundle);

        }

        // A null bundle, an invalid link or a missing context releases the flag and ignores the
        // link.
        if (linkHandler == null ||  !linkHandler.isValid() || enrollmentContext == null) {

            linkProcessing = false;

            return;

        }

        linkHandler.handleAction(enrollmentContext, new DomainSaveListener(this, resultReceiver));

    }
}
