/*
 * Fills the dependency fields of an FcmMessageHandler for Dagger. Ten providers are handed in once
 * through the constructor. Each injectMembers call then asks every provider for one instance and
 * passes it to a static helper that writes a single field of the handler. The helpers are public
 * and static, so a handler can also be wired one field at a time. The handler's fields are
 * assigned directly, so they must stay visible from this package.
 */
package d.d.a.fcm;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.fcm.FcmMessageHandler;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.BottomNavController;
import app.contract.MessageManager;
import app.contract.ScreenTracker;
import app.enrollment.CallManager;
import app.enrollment.ContactManager;
import app.enrollment.EndpointManager;
import app.enrollment.NotificationManager2;
import app.enrollment.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmMessageHandler_MembersInjector implements MembersInjector<FcmMessageHandler> {
  /**
   * Provider names do not match the handler fields they feed, so follow the chain through
   * injectMembers and the helpers: mSettingsProvider feeds injectSettings, which sets
   * messageManager, and mNetworkClientProvider feeds injectNetworkClient, which sets dataStore.
   */
  private final Provider<EndpointManager> mSettingsProvider;
  private final Provider<SharedPreferences> mPreferencesProvider;
  private final Provider<CallManager> mNetworkClientProvider;
  private final Provider<ContactManager> mCallRepositoryProvider;
  private final Provider<MessageManager> mAccountStoreProvider;
  private final Provider<ApplicationStateMachine> mStateMachineProvider;
  private final Provider<ScreenTracker> mMessageStoreProvider;
  private final Provider<BottomNavController> mContactRepositoryProvider;
  private final Provider<NotificationManager2> mNotifierProvider;
  private final Provider<ProfileStore> mSyncSchedulerProvider;

  /**
   * Only keeps the providers and calls none of them, so nothing is built until injectMembers runs.
   */
  public FcmMessageHandler_MembersInjector(Provider<EndpointManager> mSettingsProvider,
      Provider<SharedPreferences> mPreferencesProvider,
      Provider<CallManager> mNetworkClientProvider,
      Provider<ContactManager> mCallRepositoryProvider,
      Provider<MessageManager> mAccountStoreProvider,
      Provider<ApplicationStateMachine> mStateMachineProvider,
      Provider<ScreenTracker> mMessageStoreProvider,
      Provider<BottomNavController> mContactRepositoryProvider,
      Provider<NotificationManager2> mNotifierProvider,
      Provider<ProfileStore> mSyncSchedulerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mNetworkClientProvider = mNetworkClientProvider;
    this.mCallRepositoryProvider = mCallRepositoryProvider;
    this.mAccountStoreProvider = mAccountStoreProvider;
    this.mStateMachineProvider = mStateMachineProvider;
    this.mMessageStoreProvider = mMessageStoreProvider;
    this.mContactRepositoryProvider = mContactRepositoryProvider;
    this.mNotifierProvider = mNotifierProvider;
    this.mSyncSchedulerProvider = mSyncSchedulerProvider;
  }

  /**
   * Calls get() on each provider once per handler, in field declaration order. Whether two
   * handlers share an object depends on how each type is bound, not on this class. Each value goes
   * into the handler without a null check.
   */
  @Override
  public void injectMembers(final FcmMessageHandler instance) {
    injectSettings(instance, mSettingsProvider.get());
    injectPreferences(instance, mPreferencesProvider.get());
    injectNetworkClient(instance, mNetworkClientProvider.get());
    injectCallRepository(instance, mCallRepositoryProvider.get());
    injectAccountStore(instance, mAccountStoreProvider.get());
    injectStateMachine(instance, mStateMachineProvider.get());
    injectMessageStore(instance, mMessageStoreProvider.get());
    injectContactRepository(instance, mContactRepositoryProvider.get());
    injectNotifier(instance, mNotifierProvider.get());
    injectSyncScheduler(instance, mSyncSchedulerProvider.get());
  }

  public static void injectSettings(final FcmMessageHandler instance, final EndpointManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectPreferences(final FcmMessageHandler instance,
      final SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNetworkClient(final FcmMessageHandler instance,
      final CallManager dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectCallRepository(final FcmMessageHandler instance,
      final ContactManager contactStore) {
    instance.contactStore = contactStore;
  }

  public static void injectAccountStore(final FcmMessageHandler instance,
      final MessageManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectStateMachine(final FcmMessageHandler instance,
      final ApplicationStateMachine applicationStateMachine) {
    instance.applicationStateMachine = applicationStateMachine;
  }

  public static void injectMessageStore(final FcmMessageHandler instance,
      final ScreenTracker notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  /**
   * As with every helper here, the parameter type tells which dependency is set, not the method
   * name: the BottomNavController is stored as networkClient.
   */
  public static void injectContactRepository(final FcmMessageHandler instance,
      final BottomNavController networkClient) {
    instance.networkClient = networkClient;
  }

  public static void injectNotifier(final FcmMessageHandler instance,
      final NotificationManager2 keyStore) {
    instance.keyStore = keyStore;
  }

  public static void injectSyncScheduler(final FcmMessageHandler instance,
      final ProfileStore userProvider) {
    instance.userProvider = userProvider;
  }
}
