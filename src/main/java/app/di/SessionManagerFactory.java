/*
 * Builds the PagedListController binding by reading five dependencies from providers and passing
 * them to the AppModule instance's provideService method, then rejecting a null result. The module
 * and providers are fixed at construction, and each get call fetches fresh values from the
 * providers.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ConditionState;
import app.contract.PagedListController;
import app.enrollment.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<PagedListController> {
  /**
   * The module type here is AppModule, so this factory is built with that module rather than
   * AppModule2.
   */
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<ABSService> absServiceProvider;

  public final Provider<ConditionState> sessionStateProvider;

  public final Provider<ContactManager> storageProvider;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public SessionManagerFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<ABSService> absServiceProvider, Provider<ConditionState> sessionStateProvider,
      Provider<ContactManager> storageProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.absServiceProvider = absServiceProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.storageProvider = storageProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public PagedListController get() {
    // Resolves application, account service, condition state, contact storage and state machine in
    // that order on every call.
    return provideSessionManager(module, applicationProvider.get(), absServiceProvider.get(), sessionStateProvider.get(), storageProvider.get(), stateMachineProvider.get());
  }

  public static SessionManagerFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<ABSService> absServiceProvider,
      Provider<ConditionState> sessionStateProvider, Provider<ContactManager> storageProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    // Static equivalent of the constructor with identical parameter order.
    return new SessionManagerFactory(module, applicationProvider, absServiceProvider, sessionStateProvider, storageProvider, stateMachineProvider);
  }

  public static PagedListController provideSessionManager(AppModule instance, Application application,
      ABSService absService, ConditionState sessionState, ContactManager storage,
      ApplicationStateMachine stateMachine) {
    // The module result is checked for null; a null triggers a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideService(application, absService, sessionState, storage, stateMachine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
