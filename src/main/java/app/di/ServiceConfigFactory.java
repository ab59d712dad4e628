/*
 * Supplies the ABSServiceConfig from the module's provideAbsConfig method. It needs no providers,
 * only the module.
 */
package app.di;

import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceConfigFactory implements Factory<ABSServiceConfig> {
  public final AppModule2 module;

  public ServiceConfigFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ABSServiceConfig get() {
    return provideServiceConfig(module);
  }

  public static ServiceConfigFactory create(AppModule2 module) {
    return new ServiceConfigFactory(module);
  }

  public static ABSServiceConfig provideServiceConfig(AppModule2 module) {
    // Called on every get(), so whether the same config object is returned depends on the module.
    ABSServiceConfig config = module.provideAbsConfig();
    // A null config raises NullPointerException.
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
