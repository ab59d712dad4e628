package app.di;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ObserverRegistry;

import e.a.b_2;
import e.a.d_2;

import javax.inject.Provider;

/**
 * Supplies the ObserverRegistry that AppModule2.provideLoginState builds from the
 * ApplicationStateMachine.
 */
public final class ProvideStateMachineFactory implements b_2<ObserverRegistry> {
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
    // The module's result goes through d_2.a together with the message that a non-@Nullable
    // provider must not return null.
    return d_2.a(instance.provideLoginState(stateMachine), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObserverRegistry get() {
    // Nothing is cached here: each get() asks the provider and the module again.
    return provideStateMachine(module, stateMachineProvider.get());
  }
}
