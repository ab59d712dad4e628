/*
 * Produces a ScreenTracker for injection. It takes an Application, an ApplicationStateMachine and
 * a SecureSession from providers and passes them to the module's provideLifecycleCallbacks method.
 * All three providers are queried again on every get(), and a null result is rejected.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ScreenTracker;
import app.contract.SecureSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ScreenTracker> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public final Provider<SecureSession> factoryProvider;

  public SessionFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<ApplicationStateMachine> stateMachineProvider,
      Provider<SecureSession> factoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScreenTracker get() {
    // The arguments are evaluated in order: application, state machine, then session. A failure in
    // an earlier provider prevents the later calls.
    return provideSession(module, applicationProvider.get(), stateMachineProvider.get(), factoryProvider.get());
  }

  public static SessionFactory create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<ApplicationStateMachine> stateMachineProvider,
      Provider<SecureSession> factoryProvider) {
    return new SessionFactory(module, applicationProvider, stateMachineProvider, factoryProvider);
  }

  /**
   * Static so the tracker can be built directly from existing dependencies. The parameter order
   * must stay aligned with provideLifecycleCallbacks.
   */
  public static ScreenTracker provideSession(AppModule2 module, Application application,
      ApplicationStateMachine stateMachine, SecureSession sessionFactory) {
    ScreenTracker tracker = module.provideLifecycleCallbacks(application, stateMachine, sessionFactory);
    // Throws NullPointerException if provideLifecycleCallbacks returned null.
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
