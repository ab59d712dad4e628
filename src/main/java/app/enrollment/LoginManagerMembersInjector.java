/*
 * Provides one static setter for each of the 18 @Inject fields in LoginManager. Each setter writes
 * the given value straight into the matching public field. injectMembers has an empty body, so
 * calling it leaves every field unchanged and only these setters assign anything.
 */
package app.enrollment;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import dagger.MembersInjector;

import app.contract.FileDownloader;
import app.contract.ObserverRegistry;
import app.contract.PagedListController;
import app.contract.Refreshable;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.StringConverter;
import d.d.a.f.fetch.DataFetcher;

public final class LoginManagerMembersInjector implements MembersInjector<LoginManager> {

  /**
   * Setters do no null checks, and a later call simply overwrites the earlier value.
   */
  public static void setAbsService(LoginManager instance, ABSService absService) {
    instance.absService = absService;
  }

  public static void setSecureStorage(LoginManager instance,
      SecureCredentialStore secureStorage) {
    instance.secureStorage = secureStorage;
  }

  /**
   * This is the endpoint manager that logout stops.
   */
  public static void setSipClient(LoginManager instance, EndpointManager sipClient) {
    instance.sipClient = sipClient;
  }

  /**
   * The Authenticator set here is the one signIn and onApplicationToForeground use to
   * authenticate.
   */
  public static void setAuthenticator(LoginManager instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  public static void setPreferences(LoginManager instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setInvitationManager(LoginManager instance,
      ContactManager invitationManager) {
    instance.invitationManager = invitationManager;
  }

  /**
   * Setter names follow the field names rather than the types: setInvitationManager takes a
   * ContactManager and setContactManager takes a ProfileStore.
   */
  public static void setContactManager(LoginManager instance, ProfileStore contactManager) {
    instance.contactManager = contactManager;
  }

  public static void setRemoteParameters(LoginManager instance,
      RemoteParametersManager remoteParameters) {
    instance.remoteParameters = remoteParameters;
  }

  public static void setConfigStore(LoginManager instance, SecureRecordStore configStore) {
    instance.configStore = configStore;
  }

  public static void setAbsServerClient(LoginManager instance,
      ABSServerServiceClient absServerClient) {
    instance.absServerClient = absServerClient;
  }

  public static void setUserSettings(LoginManager instance, ObserverRegistry userSettings) {
    instance.userSettings = userSettings;
  }

  public static void setAccountStore(LoginManager instance, Refreshable accountStore) {
    instance.accountStore = accountStore;
  }

  public static void setSessionManager(LoginManager instance,
      NotificationManager2 sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * initializeClient passes the customer id through this converter.
   */
  public static void setKeyManager(LoginManager instance, StringConverter keyManager) {
    instance.keyManager = keyManager;
  }

  /**
   * Supplies the enrollment context read by hasRecoveryKey and initializeClient, and is reset by
   * both initializeClient and the reset event.
   */
  public static void setCustomerManager(LoginManager instance,
      RecoveryViewModel customerManager) {
    instance.customerManager = customerManager;
  }

  public static void setContactRepository(LoginManager instance,
      DataFetcher contactRepository) {
    instance.contactRepository = contactRepository;
  }

  /**
   * onAuthenticatedChanged starts its nonce download through this service.
   */
  public static void setRegistrationService(LoginManager instance,
      FileDownloader registrationService) {
    instance.registrationService = registrationService;
  }

  public static void setSecurityManager(LoginManager instance,
      PagedListController securityManager) {
    instance.securityManager = securityManager;
  }

  /**
   * The empty body means calling injectMembers sets none of the fields above.
   */
  @Override
  public void injectMembers(LoginManager instance) {
  }
}
