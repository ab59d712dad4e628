/*
 * Builds a MessageManager for Dagger by resolving eleven providers and passing their values to
 * AppModule2.provideChatRepository through the static provideSessionManager. create is a static
 * alias of the constructor. get() repeats the full resolution every time it runs, so the factory
 * holds no built object. The module is the only state besides the providers, and only
 * provideSessionManager uses it.
 */
package app.di;

import android.content.SharedPreferences;

import app.audio.SecureMessenger;
import app.contract.AttachmentManager;
import app.contract.AudioRouter;
import app.contract.MessageManager;
import app.contract.ModelCache;
import app.contract.SequenceCounter;
import app.enrollment.ContactManager;
import app.enrollment.CallNotifier;
import d.d.a.f.fetch.DataFetcher;
import d.d.a.f.message.MessageRepository;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a MessageManager from AppModule2.provideChatRepository, which takes eleven inputs. The
 * declared provider types, not the field names, tell what each field supplies.
 */
public final class SessionManagerFactory2 implements Factory<MessageManager> {
  /**
   * Module whose provideChatRepository builds every MessageManager; it is reached only after all
   * eleven providers have returned.
   */
  public final AppModule2 module;

  /**
   * Resolved first; its SecureMessenger is the first argument of provideChatRepository.
   */
  public final Provider<SecureMessenger> userProfileProvider;

  /**
   * Second argument, a ModelCache, whatever the field name suggests.
   */
  public final Provider<ModelCache> authTokensProvider;

  /**
   * Third argument, the SharedPreferences instance forwarded as given.
   */
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Fourth argument, a SequenceCounter.
   */
  public final Provider<SequenceCounter> settingsStoreProvider;

  /**
   * Fifth argument, a MessageRepository.
   */
  public final Provider<MessageRepository> cacheStoreProvider;

  /**
   * Sixth argument, a DataFetcher.
   */
  public final Provider<DataFetcher> syncServiceProvider;

  /**
   * Seventh argument, a ContactManager.
   */
  public final Provider<ContactManager> networkClientProvider;

  /**
   * Eighth argument, an ApplicationStateMachine.
   */
  public final Provider<ApplicationStateMachine> stateMachineProvider;

  /**
   * Ninth argument, a CallNotifier.
   */
  public final Provider<CallNotifier> eventBusProvider;

  /**
   * Tenth argument, an AudioRouter.
   */
  public final Provider<AudioRouter> syncStateProvider;

  /**
   * Eleventh and last argument, an AttachmentManager; if it throws, the ten values already
   * resolved are dropped.
   */
  public final Provider<AttachmentManager> securityPolicyProvider;

  /**
   * The constructor stores the providers without calling them. A null provider therefore fails
   * only when get() runs, with a NullPointerException.
   */
  public SessionManagerFactory2(AppModule2 module, Provider<SecureMessenger> userProfileProvider,
      Provider<ModelCache> authTokensProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<SequenceCounter> settingsStoreProvider,
      Provider<MessageRepository> cacheStoreProvider, Provider<DataFetcher> syncServiceProvider,
      Provider<ContactManager> networkClientProvider,
      Provider<ApplicationStateMachine> stateMachineProvider, Provider<CallNotifier> eventBusProvider,
      Provider<AudioRouter> syncStateProvider, Provider<AttachmentManager> securityPolicyProvider) {
    this.module = module;
    this.userProfileProvider = userProfileProvider;
    this.authTokensProvider = authTokensProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.networkClientProvider = networkClientProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.eventBusProvider = eventBusProvider;
    this.syncStateProvider = syncStateProvider;
    this.securityPolicyProvider = securityPolicyProvider;
  }

  @Override
  public MessageManager get() {
    // Providers are resolved left to right before the module runs. If one throws, the later ones
    // are not called and no MessageManager is built.
    return provideSessionManager(module, userProfileProvider.get(), authTokensProvider.get(), preferencesProvider.get(), settingsStoreProvider.get(), cacheStoreProvider.get(), syncServiceProvider.get(), networkClientProvider.get(), stateMachineProvider.get(), eventBusProvider.get(), syncStateProvider.get(), securityPolicyProvider.get());
  }

  /**
   * Static alias of the constructor. All eleven provider types differ, so passing them in the
   * wrong order fails to compile instead of wiring the wrong dependency.
   */
  public static SessionManagerFactory2 create(AppModule2 module,
      Provider<SecureMessenger> userProfileProvider, Provider<ModelCache> authTokensProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SequenceCounter> settingsStoreProvider,
      Provider<MessageRepository> cacheStoreProvider, Provider<DataFetcher> syncServiceProvider,
      Provider<ContactManager> networkClientProvider,
      Provider<ApplicationStateMachine> stateMachineProvider, Provider<CallNotifier> eventBusProvider,
      Provider<AudioRouter> syncStateProvider, Provider<AttachmentManager> securityPolicyProvider) {
    // Returns a new factory on every call; this method shares no factory between callers.
    return new SessionManagerFactory2(module, userProfileProvider, authTokensProvider, preferencesProvider, settingsStoreProvider, cacheStoreProvider, syncServiceProvider, networkClientProvider, stateMachineProvider, eventBusProvider, syncStateProvider, securityPolicyProvider);
  }

  /**
   * Callers that already hold the eleven values can use this directly. Each call runs the module
   * again and returns whatever it builds.
   */
  public static MessageManager provideSessionManager(AppModule2 instance,
      SecureMessenger userProfile, ModelCache authTokens, SharedPreferences preferences,
      SequenceCounter settingsStore, MessageRepository cacheStore, DataFetcher syncService,
      ContactManager networkClient, ApplicationStateMachine stateMachine, CallNotifier eventBus,
      AudioRouter syncState, AttachmentManager securityPolicy) {
    // Arguments are passed by position and must stay in the order provideChatRepository declares
    // them. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideChatRepository(userProfile, authTokens, preferences, settingsStore, cacheStore, syncService, networkClient, stateMachine, eventBus, syncState, securityPolicy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
