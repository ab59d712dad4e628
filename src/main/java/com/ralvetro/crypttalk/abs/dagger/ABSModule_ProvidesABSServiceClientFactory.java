/*
 * Dagger factory that builds the server service client from the module and four providers. Each
 * get() call reads the application, preferences, config and data provider from their providers at
 * that moment and asks the module for a new client. The factory holds no instance itself, so any
 * reuse has to come from whatever wraps it.
 */
package com.ralvetro.crypttalk.abs.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ABSModule_ProvidesABSServiceClientFactory
        implements Factory<ABSServerServiceClient> {
  public final ABSModule module;
  public final Provider<Application> applicationProvider;
  public final Provider<SharedPreferences> preferencesProvider;
  public final Provider<ABSServiceConfig> configProvider;
  public final Provider<ABSNativeDataProvider> providerProvider;

  public ABSModule_ProvidesABSServiceClientFactory(
      ABSModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ABSServiceConfig> configProvider,
      Provider<ABSNativeDataProvider> providerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public ABSServerServiceClient get() {
    return providesABSServiceClient(
        module,
        applicationProvider.get(),
        preferencesProvider.get(),
        configProvider.get(),
        providerProvider.get());
  }

  /**
   * Only stores the module and providers without calling any of them, so nothing is resolved or
   * built until get() runs.
   */
  public static ABSModule_ProvidesABSServiceClientFactory create(
      ABSModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ABSServiceConfig> configProvider,
      Provider<ABSNativeDataProvider> providerProvider) {
    return new ABSModule_ProvidesABSServiceClientFactory(
        module, applicationProvider, preferencesProvider, configProvider, providerProvider);
  }

  /** Proxies {@link ABSModule#providesABSServiceClient}. */
  public static ABSServerServiceClient providesABSServiceClient(
      ABSModule instance,
      Application application,
      SharedPreferences preferences,
      ABSServiceConfig config,
      ABSNativeDataProvider provider) {
    // Rejects a null from the module method by throwing NullPointerException with this message,
    // because the provides method is not marked nullable.
    return Preconditions.checkNotNull(
        instance.providesABSServiceClient(application, preferences, config, provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
