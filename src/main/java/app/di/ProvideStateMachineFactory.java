/*
 * Dagger factory for ObserverRegistry. get takes an ApplicationStateMachine from its provider and
 * passes it with the module to provideStateMachine. That method calls the module's
 * provideLoginState and throws NullPointerException when it returns null. No instance is cached
 * here, so every get asks both the provider and the module again.
 */
package app.di;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ObserverRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStateMachineFactory implements Factory<ObserverRegistry> {
  public final AppModule2 module;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public ProvideStateMachineFactory(AppModule2 module,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    this.module = module;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static ProvideStateMachineFactory create(AppModule2 module,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    return new ProvideStateMachineFactory(module, stateMachineProvider);
  }

  public static ObserverRegistry provideStateMachine(AppModule2 instance,
      ApplicationStateMachine stateMachine) {
    // The module's result goes through Preconditions.checkNotNull together with the message that a non-@Nullable
    // provider must not return null.
    return Preconditions.checkNotNull(instance.provideLoginState(stateMachine), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObserverRegistry get() {
    // The state machine is fetched from its provider before the module is called.
    return provideStateMachine(module, stateMachineProvider.get());
  }
}
