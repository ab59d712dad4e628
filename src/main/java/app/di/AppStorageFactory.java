/*
 * Builds a ProximityScreenLock for injection. It draws an Application and an
 * ApplicationStateMachine from their providers and passes them to the module's provideNavigation
 * method. A null result is rejected before it can be injected.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.enrollment.ProximityScreenLock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStorageFactory implements Factory<ProximityScreenLock> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public AppStorageFactory(
      AppModule2 module, Provider<Application> applicationProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public ProximityScreenLock get() {
    // Both providers are queried again on every get(), left to right. Any reuse of instances is up
    // to the providers, not this class.
    return provideStorage(module, applicationProvider.get(), stateMachineProvider.get());
  }

  public static AppStorageFactory create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    return new AppStorageFactory(module, applicationProvider, stateMachineProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the lock without creating a
   * factory.
   */
  public static ProximityScreenLock provideStorage(AppModule2 module, Application context,
      ApplicationStateMachine stateMachine) {
    ProximityScreenLock screenLock = module.provideNavigation(context, stateMachine);
    // Raises NullPointerException if provideNavigation returned null.
    Preconditions.checkNotNull(screenLock, "Cannot return null from a non-@Nullable @Provides method");
    return screenLock;
  }
}
