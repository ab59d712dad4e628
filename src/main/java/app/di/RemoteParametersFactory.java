/*
 * Produces a RemoteParametersManager for injection. It gives the SharedPreferences from its
 * provider to the module's provideRemoteParametersManager method and rejects a null result.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteParametersFactory implements Factory<RemoteParametersManager> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  public RemoteParametersFactory(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoteParametersManager get() {
    // Preferences are requested anew on each call. This factory caches nothing.
    return provideRemoteParameters(module, preferencesProvider.get());
  }

  public static RemoteParametersFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    return new RemoteParametersFactory(module, preferencesProvider);
  }

  public static RemoteParametersManager provideRemoteParameters(AppModule2 module,
      SharedPreferences preferences) {
    // The module receives the preferences instance exactly as the provider returned it.
    RemoteParametersManager manager = module.provideRemoteParametersManager(preferences);
    // A null manager raises NullPointerException here.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
