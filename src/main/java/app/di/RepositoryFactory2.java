/*
 * Builds an Authenticator for Dagger by calling AppModule2.provideCallManager with the values of
 * nine providers. The constructor and create only store the module and providers. get() resolves
 * all of them on each call and delegates to the static provideRepository, which rejects a null
 * result. Nothing is cached in the factory, so whether dependencies are shared depends entirely on
 * the providers it was given.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.audio.EndPoint;
import app.audio.SecureMessenger;
import app.contract.ConditionState;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.SecureSession;
import app.enrollment.Authenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an Authenticator from AppModule2.provideCallManager using nine providers. The declared
 * types, not the field names, tell what each one supplies.
 */
public final class RepositoryFactory2 implements Factory<Authenticator> {
  /**
   * Module whose provideCallManager makes every Authenticator this factory returns.
   */
  public final AppModule2 module;

  /**
   * Resolved first in get() and passed as provideCallManager's first argument.
   */
  public final Provider<ABSService> abServiceProvider;

  /**
   * Second value resolved; the factory only forwards it.
   */
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Third argument, typed EndPoint whatever the field name says.
   */
  public final Provider<EndPoint> contactStoreProvider;

  /**
   * Fourth argument, a ConditionState.
   */
  public final Provider<ConditionState> accountManagerProvider;

  /**
   * Fifth argument, resolved after the four above.
   */
  public final Provider<ApplicationStateMachine> stateMachineProvider;

  /**
   * Sixth argument, a SecureCredentialStore.
   */
  public final Provider<SecureCredentialStore> authStoreProvider;

  /**
   * Seventh argument, a SecureRecordStore.
   */
  public final Provider<SecureRecordStore> cryptoStoreProvider;

  /**
   * Eighth argument, a SecureMessenger.
   */
  public final Provider<SecureMessenger> userProfileProvider;

  /**
   * Ninth and last argument, a SecureSession; it is resolved only after the other eight succeed.
   */
  public final Provider<SecureSession> keyRepositoryProvider;

  /**
   * Stores the module and the nine providers without calling any of them, so a dependency that
   * cannot be built fails only when get() runs. A null argument is kept as is and then throws
   * NullPointerException at that point.
   */
  public RepositoryFactory2(AppModule2 module, Provider<ABSService> abServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<EndPoint> contactStoreProvider,
      Provider<ConditionState> accountManagerProvider,
      Provider<ApplicationStateMachine> stateMachineProvider,
      Provider<SecureCredentialStore> authStoreProvider,
      Provider<SecureRecordStore> cryptoStoreProvider,
      Provider<SecureMessenger> userProfileProvider,
      Provider<SecureSession> keyRepositoryProvider) {
    this.module = module;
    this.abServiceProvider = abServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.contactStoreProvider = contactStoreProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.authStoreProvider = authStoreProvider;
    this.cryptoStoreProvider = cryptoStoreProvider;
    this.userProfileProvider = userProfileProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
  }

  @Override
  public Authenticator get() {
    // All nine providers are resolved in order on every call. Any provider that creates a new
    // object each time gives this Authenticator its own copy.
    return provideRepository(module, abServiceProvider.get(), preferencesProvider.get(), contactStoreProvider.get(), accountManagerProvider.get(), stateMachineProvider.get(), authStoreProvider.get(), cryptoStoreProvider.get(), userProfileProvider.get(), keyRepositoryProvider.get());
  }

  /**
   * Static alias of the constructor. Each provider has a distinct type argument, so passing them
   * in the wrong order fails to compile instead of wiring the wrong dependency.
   */
  public static RepositoryFactory2 create(AppModule2 module,
      Provider<ABSService> abServiceProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<EndPoint> contactStoreProvider,
      Provider<ConditionState> accountManagerProvider,
      Provider<ApplicationStateMachine> stateMachineProvider,
      Provider<SecureCredentialStore> authStoreProvider,
      Provider<SecureRecordStore> cryptoStoreProvider,
      Provider<SecureMessenger> userProfileProvider,
      Provider<SecureSession> keyRepositoryProvider) {
    return new RepositoryFactory2(module, abServiceProvider, preferencesProvider, contactStoreProvider, accountManagerProvider, stateMachineProvider, authStoreProvider, cryptoStoreProvider, userProfileProvider, keyRepositoryProvider);
  }

  /**
   * This static form serves callers that already hold the dependencies. It skips the providers but
   * still rejects a null result.
   */
  public static Authenticator provideRepository(AppModule2 instance, ABSService abService,
      SharedPreferences preferences, EndPoint contactStore, ConditionState accountManager,
      ApplicationStateMachine stateMachine, SecureCredentialStore authStore,
      SecureRecordStore cryptoStore, SecureMessenger userProfile, SecureSession keyRepository) {
    // Arguments follow provideCallManager's parameter order. A null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCallManager(abService, preferences, contactStore, accountManager, stateMachine, authStore, cryptoStore, userProfile, keyRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
