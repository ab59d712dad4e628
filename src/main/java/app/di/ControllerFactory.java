/*
 * Produces a SecureCredentialStore for injection. It obtains a SecureRecordStore, an
 * ApplicationStateMachine and a RemoteParametersManager from providers and hands them to the
 * module's provideAuthState method. The providers are kept from construction, and each get()
 * fetches all three anew.
 */
package app.di;

import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<SecureCredentialStore> {
  public final AppModule2 module;

  public final Provider<SecureRecordStore> dataProvider;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public final Provider<RemoteParametersManager> paramsProvider;

  public ControllerFactory(
      AppModule2 module,
      Provider<SecureRecordStore> dataProvider,
      Provider<ApplicationStateMachine> stateMachineProvider,
      Provider<RemoteParametersManager> paramsProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public SecureCredentialStore get() {
    // The providers are called left to right: record store, state machine, then parameters. An
    // exception from one stops the rest.
    return provideController(module, dataProvider.get(), stateMachineProvider.get(), paramsProvider.get());
  }

  public static ControllerFactory create(AppModule2 module,
      Provider<SecureRecordStore> dataProvider,
      Provider<ApplicationStateMachine> stateMachineProvider,
      Provider<RemoteParametersManager> paramsProvider) {
    return new ControllerFactory(module, dataProvider, stateMachineProvider, paramsProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies. The argument order
   * mirrors provideAuthState.
   */
  public static SecureCredentialStore provideController(AppModule2 module,
      SecureRecordStore dataManager, ApplicationStateMachine stateMachine,
      RemoteParametersManager paramService) {
    SecureCredentialStore controller = module.provideAuthState(dataManager, stateMachine, paramService);
    // Throws NullPointerException if provideAuthState returned null.
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
