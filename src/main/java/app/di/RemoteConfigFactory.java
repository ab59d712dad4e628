/*
 * Assembles an EndPoint from an EndpointManager, a ProfileStore, a RemoteParametersManager and
 * SharedPreferences via AppModule2.provideEndPointSettings. The constructor and create() capture
 * the providers unresolved. Each provider is then asked once per get() call, in that order, before
 * the module runs, and a null module result becomes a NullPointerException. The static
 * provideEndPointSettings offers the same construction for values already resolved.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.audio.EndPoint;
import app.enrollment.ProfileStore;
import app.enrollment.EndpointManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigFactory implements Factory<EndPoint> {
  public final AppModule2 module;

  /**
   * Supplies the EndpointManager passed as the module's first argument. ApplicationStateFactory in
   * this package is one factory that yields that type.
   */
  public final Provider<EndpointManager> configProvider;

  public final Provider<ProfileStore> profileStoreProvider;

  public final Provider<RemoteParametersManager> parametersProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public RemoteConfigFactory(
      AppModule2 module,
      Provider<EndpointManager> configProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<RemoteParametersManager> parametersProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.parametersProvider = parametersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EndPoint get() {
    // The EndpointManager is looked up before the other three because Java evaluates arguments
    // left to right.
    return Preconditions.checkNotNull(
        module.provideEndPointSettings(
            configProvider.get(),
            profileStoreProvider.get(),
            parametersProvider.get(),
            preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteConfigFactory create(
      AppModule2 module,
      Provider<EndpointManager> configProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<RemoteParametersManager> parametersProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new RemoteConfigFactory(
        module, configProvider, profileStoreProvider, parametersProvider, preferencesProvider);
  }

  public static EndPoint provideEndPointSettings(
      AppModule2 module,
      EndpointManager config,
      ProfileStore profileStore,
      RemoteParametersManager parameters,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        module.provideEndPointSettings(config, profileStore, parameters, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
