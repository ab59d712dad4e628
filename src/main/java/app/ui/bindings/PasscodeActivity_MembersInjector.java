/*
 * Dagger members injector that sets nine PasscodeActivity fields, each from its own Provider. The
 * constructor stores the providers. injectMembers calls get on each one in a fixed order and
 * passes the result to a static setter, which assigns the field directly. Several setter, field
 * and type names differ from one another, so the mapping is easy to misread.
 */
package app.ui.bindings;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.FingerprintAuthenticator;
import app.contract.NotificationPoster;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.enrollment.Authenticator;
import app.enrollment.CallManager;
import app.enrollment.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeActivity_MembersInjector implements MembersInjector<PasscodeActivity> {
  @Override
  public void injectMembers(PasscodeActivity instance) {
    // Fields are set from cryptoHelper first to callManager3 last. A failing get leaves the later
    // fields untouched, while the earlier ones stay assigned.
    injectCryptoHelper(instance, cryptoHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFingerprintAuthenticator(instance, fingerprintAuthenticatorProvider.get());
    injectPasscodeStorage(instance, passcodeStorageProvider.get());
    injectSessionTimer(instance, sessionTimerProvider.get());
    injectSignInController(instance, signInControllerProvider.get());
    injectCallStateProvider(instance, callStateProvider.get());
    injectStateMachine(instance, stateMachineProvider.get());
    injectCallManager3(instance, callManagerProvider.get());
  }

  /**
   * cryptoHelper is typed Authenticator.
   */
  public static void injectCryptoHelper(PasscodeActivity instance, Authenticator cryptoHelper) {
    instance.cryptoHelper = cryptoHelper;
  }

  /**
   * injectPreferences writes the field named preferences4.
   */
  public static void injectPreferences(PasscodeActivity instance, SharedPreferences preferences4) {
    instance.preferences4 = preferences4;
  }

  public static void injectFingerprintAuthenticator(PasscodeActivity instance,
      FingerprintAuthenticator fingerprintAuthenticator) {
    instance.fingerprintAuthenticator = fingerprintAuthenticator;
  }

  /**
   * passcodeStorage holds a SecureCredentialStore.
   */
  public static void injectPasscodeStorage(PasscodeActivity instance,
      SecureCredentialStore passcodeStorage) {
    instance.passcodeStorage = passcodeStorage;
  }

  /**
   * sessionTimer holds a NotificationPoster.
   */
  public static void injectSessionTimer(PasscodeActivity instance, NotificationPoster sessionTimer) {
    instance.sessionTimer = sessionTimer;
  }

  /**
   * signInController holds a LoginManager.
   */
  public static void injectSignInController(PasscodeActivity instance, LoginManager signInController) {
    instance.signInController = signInController;
  }

  /**
   * callStateProvider is the name of both this field and the provider field that feeds it, and it
   * holds a SecureRecordStore.
   */
  public static void injectCallStateProvider(PasscodeActivity instance, SecureRecordStore callStateProvider) {
    instance.callStateProvider = callStateProvider;
  }

  public static void injectStateMachine(PasscodeActivity instance,
      ApplicationStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  /**
   * injectCallManager3 writes callManager3, which is fed by callManagerProvider.
   */
  public static void injectCallManager3(PasscodeActivity instance, CallManager callManager3) {
    instance.callManager3 = callManager3;
  }

  private final Provider<Authenticator> cryptoHelperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider;

  private final Provider<SecureCredentialStore> passcodeStorageProvider;

  private final Provider<NotificationPoster> sessionTimerProvider;

  private final Provider<LoginManager> signInControllerProvider;

  private final Provider<SecureRecordStore> callStateProvider;

  private final Provider<ApplicationStateMachine> stateMachineProvider;

  private final Provider<CallManager> callManagerProvider;

  /**
   * Each of the nine parameters has a distinct type, so the compiler rejects providers passed in
   * the wrong position.
   */
  public PasscodeActivity_MembersInjector(Provider<Authenticator> cryptoHelperProvider, Provider<SharedPreferences> preferencesProvider, Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider, Provider<SecureCredentialStore> passcodeStorageProvider, Provider<NotificationPoster> sessionTimerProvider, Provider<LoginManager> signInControllerProvider, Provider<SecureRecordStore> callStateProvider, Provider<ApplicationStateMachine> stateMachineProvider, Provider<CallManager> callManagerProvider) {
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.fingerprintAuthenticatorProvider = fingerprintAuthenticatorProvider;
    this.passcodeStorageProvider = passcodeStorageProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.signInControllerProvider = signInControllerProvider;
    this.callStateProvider = callStateProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.callManagerProvider = callManagerProvider;
  }
}
