/*
 * Produces the ApplicationStateMachine for injection. It passes SharedPreferences from its
 * provider to the module's provideStateMachine method and rejects a null result.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StateMachineFactory implements Factory<ApplicationStateMachine> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  public StateMachineFactory(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ApplicationStateMachine get() {
    // The preferences are obtained from the provider on each call. Nothing is cached here.
    return provideStateMachine(module, preferencesProvider.get());
  }

  public static StateMachineFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    return new StateMachineFactory(module, preferencesProvider);
  }

  public static ApplicationStateMachine provideStateMachine(AppModule2 module,
      SharedPreferences preferences) {
    // The static method and the module method share a name, but the call is qualified with module,
    // so the module's method is the one invoked.
    ApplicationStateMachine stateMachine = module.provideStateMachine(preferences);
    // Raises NullPointerException if the module returned null.
    Preconditions.checkNotNull(stateMachine, "Cannot return null from a non-@Nullable @Provides method");
    return stateMachine;
  }
}
