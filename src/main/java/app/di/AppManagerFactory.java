/*
 * Builds a ProfileUpdater for injection. It takes an Application and an EndPoint from their
 * providers and passes them to the module's provideMessenger method. The result is checked, so a
 * null from the module fails at once instead of being injected.
 */
package app.di;

import android.app.Application;

import app.audio.EndPoint;
import app.contract.ProfileUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppManagerFactory implements Factory<ProfileUpdater> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<EndPoint> configProvider;

  public AppManagerFactory(
      AppModule2 module, Provider<Application> applicationProvider,
      Provider<EndPoint> configProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ProfileUpdater get() {
    // The providers are asked on every call, in argument order with the application first. This
    // factory keeps no cached instance.
    return provideSettings(module, applicationProvider.get(), configProvider.get());
  }

  public static AppManagerFactory create(AppModule2 module,
      Provider<Application> applicationProvider, Provider<EndPoint> configProvider) {
    return new AppManagerFactory(module, applicationProvider, configProvider);
  }

  public static ProfileUpdater provideSettings(AppModule2 module, Application applicationContext,
      EndPoint config) {
    ProfileUpdater updater = module.provideMessenger(applicationContext, config);
    // Throws NullPointerException with this message if provideMessenger returned null.
    Preconditions.checkNotNull(updater, "Cannot return null from a non-@Nullable @Provides method");
    return updater;
  }
}
