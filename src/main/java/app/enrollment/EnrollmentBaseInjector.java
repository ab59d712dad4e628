/*
 * Static setters that each assign one @Inject field of an EnrollmentBase. Each method only writes
 * its field, so the calls can come in any order. An enrollment method that runs before its field
 * is set sees null there.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.BugReporter;
import app.contract.FingerprintAuthenticator;
import app.contract.MessageManager;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.SecureSession;
import app.contract.StringConverter;
import d.d.a.f.fetch.DataFetcher;
import app.dialogs.MicrophoneManager;

public final class EnrollmentBaseInjector {

    public static void injectStateMachine(EnrollmentBase instance, ApplicationStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    /**
     * absService receives the preactivation, activation-check and client-registration calls, so it
     * must be set before any of them run.
     */
    public static void injectAbsService(EnrollmentBase instance, ABSService absService) {
        instance.absService = absService;
    }

    /**
     * passcodeManager stores the confirmed passcode in verifyPasscode.
     */
    public static void injectPasscodeManager(EnrollmentBase instance, SecureCredentialStore passcodeManager) {
        instance.passcodeManager = passcodeManager;
    }

    public static void injectFingerprintManager(EnrollmentBase instance, FingerprintAuthenticator fingerprintManager) {
        instance.fingerprintManager = fingerprintManager;
    }

    /**
     * permissionChecker serves both microphone permission checks and the permission request.
     */
    public static void injectPermissionChecker(EnrollmentBase instance, MicrophoneManager permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }

    public static void injectConfigStore(EnrollmentBase instance, SecureRecordStore configStore) {
        instance.configStore = configStore;
    }

    public static void injectKeyManager(EnrollmentBase instance, StringConverter keyManager) {
        instance.keyManager = keyManager;
    }

    /**
     * serverClient's setDomain starts domain discovery in preactivate and registerDevice whenever
     * no domain is stored yet.
     */
    public static void injectServerClient(EnrollmentBase instance, ABSServerServiceClient serverClient) {
        instance.serverClient = serverClient;
    }

    public static void injectMediaRouter(EnrollmentBase instance, DataFetcher mediaRouter) {
        instance.mediaRouter = mediaRouter;
    }

    public static void injectNotifier(EnrollmentBase instance, MessageManager notifier) {
        instance.notifier = notifier;
    }

    public static void injectStateStore(EnrollmentBase instance, SecureSession stateStore) {
        instance.stateStore = stateStore;
    }

    public static void injectIdGenerator(EnrollmentBase instance, BugReporter idGenerator) {
        instance.idGenerator = idGenerator;
    }
}
