/*
 * Builds an AudioMuteController from AppModule2.provideNetworkMonitor. get() pulls the Application
 * from its provider, then the static provideAppContext calls the module with it and rejects a null
 * result.
 */
package app.di;

import android.app.Application;

import app.audio.AudioMuteController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AudioMuteController by passing the Application to AppModule2.provideNetworkMonitor.
 */
public final class AppContextFactory implements Factory<AudioMuteController> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public AppContextFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioMuteController get() {
    return provideAppContext(module, applicationProvider.get());
  }

  public static AppContextFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    return new AppContextFactory(module, applicationProvider);
  }

  /**
   * This method is static, so a caller that already holds an Application can get the controller
   * without a factory instance. A null return from the module raises a NullPointerException here.
   */
  public static AudioMuteController provideAppContext(AppModule2 instance, Application application) {
    return Preconditions.checkNotNull(instance.provideNetworkMonitor(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
