/*
 * Builds a LoginManager. At each get() call it resolves the ApplicationStateMachine from its
 * provider and hands it, with the stored AppModule2, to the static provideActionDispatcher, which
 * calls provideCallState and rejects null.
 */
package app.di;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.enrollment.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LoginManager from AppModule2.provideCallState, given the ApplicationStateMachine.
 */
public final class ActionDispatcherFactory implements Factory<LoginManager> {
  public final AppModule2 module;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public ActionDispatcherFactory(AppModule2 module,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    this.module = module;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public LoginManager get() {
    // The state machine is fetched inside get() rather than in the constructor, so each call sees
    // whatever the provider returns at that moment.
    return provideActionDispatcher(module, stateMachineProvider.get());
  }

  public static ActionDispatcherFactory create(AppModule2 module,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    return new ActionDispatcherFactory(module, stateMachineProvider);
  }

  public static LoginManager provideActionDispatcher(AppModule2 instance,
      ApplicationStateMachine stateMachine) {
    return Preconditions.checkNotNull(instance.provideCallState(stateMachine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
