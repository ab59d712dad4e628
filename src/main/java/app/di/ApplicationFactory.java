/*
 * Supplies the Application instance. It hands a NetworkService from its provider to the module's
 * provideApplication method and rejects a null result.
 */
package app.di;

import android.app.Application;

import app.net2.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
  public final AppModule2 module;

  public final Provider<NetworkService> contextProvider;

  public ApplicationFactory(AppModule2 module, Provider<NetworkService> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    // The provider is looked up on each call, and nothing is cached here.
    return provideApplication(module, contextProvider.get());
  }

  public static ApplicationFactory create(AppModule2 module,
      Provider<NetworkService> contextProvider) {
    return new ApplicationFactory(module, contextProvider);
  }

  public static Application provideApplication(AppModule2 module, NetworkService application) {
    Application result = module.provideApplication(application);
    // A null from the module raises NullPointerException here.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
