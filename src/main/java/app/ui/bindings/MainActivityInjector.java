/*
 * Static setters for MainActivity fields. An injector calls them one per dependency, and each
 * writes its argument straight into the named field. No order is needed between them, and a later
 * call for the same field simply overwrites the earlier value.
 */
package app.ui.bindings;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.audio.TerminalSession;
import app.contract.BottomNavController;
import app.contract.ConditionState;
import app.contract.FingerprintAuthenticator;
import app.contract.NotificationPoster;
import app.contract.SecureCredentialStore;
import app.enrollment.Authenticator;
import app.enrollment.CallHistoryManager;
import app.enrollment.ContactManager;
import app.enrollment.LoginManager;
import app.enrollment.NotificationManager2;
import app.enrollment.ProfileStore;
import app.enrollment.RecentChatsPresenter;

/**
 * Dagger helpers, each writing one dependency into a MainActivity field without checks. Many field
 * names do not follow their types, so trace by field name. Examples: TerminalSession in
 * notificationController, BottomNavController in sessionManager2, ProfileStore in messageManager,
 * CallHistoryManager in fileManager, NotificationManager2 in notificationManager,
 * SecureCredentialStore in screenController, RecentChatsPresenter in subscriptionManager,
 * Authenticator in passcodeHelper, ConditionState in licenseLimits and NotificationPoster in
 * updateChecker.
 */
public final class MainActivityInjector {
    /**
     * The notificationController field holds a TerminalSession.
     */
    public static void injectNotificationController(
            MainActivity mainActivity, TerminalSession notificationController) {
        mainActivity.notificationController = notificationController;
    }

    public static void injectBottomNavController(
            MainActivity mainActivity, BottomNavController sessionManager2) {
        // Despite the method name, the value is stored in sessionManager2.
        mainActivity.sessionManager2 = sessionManager2;
    }

    /**
     * The state machine goes into the stateMachine4 field, so code reading MainActivity must use
     * that field name.
     */
    public static void injectStateMachine(
            MainActivity mainActivity, ApplicationStateMachine stateMachine4) {
        mainActivity.stateMachine4 = stateMachine4;
    }

    public static void injectContactManager(
            MainActivity mainActivity, ContactManager contactManager) {
        // One of the few setters whose method, parameter and field names all agree.
        mainActivity.contactManager = contactManager;
    }

    /**
     * Method name and field say message manager, but the stored object is a ProfileStore.
     */
    public static void injectMessageManager(
            MainActivity mainActivity, ProfileStore messageManager) {
        mainActivity.messageManager = messageManager;
    }

    public static void injectFileManager(
            MainActivity mainActivity, CallHistoryManager fileManager) {
        // The fileManager field actually receives the CallHistoryManager.
        mainActivity.fileManager = fileManager;
    }

    /**
     * The method name and parameter say preference helper, yet the value lands in
     * notificationManager; the preferences themselves come through injectSharedPreferences.
     */
    public static void injectPreferenceHelper(
            MainActivity mainActivity, NotificationManager2 preferenceHelper) {
        mainActivity.notificationManager = preferenceHelper;
    }

    public static void injectSharedPreferences(
            MainActivity mainActivity, SharedPreferences sharedPreferences) {
        // Stores the SharedPreferences instance as given.
        mainActivity.sharedPreferences = sharedPreferences;
    }

    public static void injectScreenController(
            MainActivity mainActivity, SecureCredentialStore screenController) {
        // Stores a credential store under the screenController name.
        mainActivity.screenController = screenController;
    }

    public static void injectFingerprintAuthenticator(
            MainActivity mainActivity, FingerprintAuthenticator fingerprintAuthenticator) {
        // Here the method, field and type names all match.
        mainActivity.fingerprintAuthenticator = fingerprintAuthenticator;
    }

    public static void injectSubscriptionManager(
            MainActivity mainActivity, RecentChatsPresenter subscriptionManager) {
        // RecentChatsPresenter is stored as subscriptionManager.
        mainActivity.subscriptionManager = subscriptionManager;
    }

    public static void injectPasscodeHelper(
            MainActivity mainActivity, Authenticator passcodeHelper) {
        // The Authenticator is reached through passcodeHelper.
        mainActivity.passcodeHelper = passcodeHelper;
    }

    public static void injectSyncManager(MainActivity mainActivity, LoginManager syncManager) {
        // A LoginManager is stored as syncManager, so login operations from MainActivity go
        // through that field.
        mainActivity.syncManager = syncManager;
    }

    public static void injectLicenseLimits(
            MainActivity mainActivity, ConditionState licenseLimits) {
        // The licenseLimits field holds a ConditionState.
        mainActivity.licenseLimits = licenseLimits;
    }

    public static void injectUpdateChecker(
            MainActivity mainActivity, NotificationPoster updateChecker) {
        // updateChecker holds a NotificationPoster.
        mainActivity.updateChecker = updateChecker;
    }
}
