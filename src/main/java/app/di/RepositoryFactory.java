/*
 * Produces a BottomNavController for injection. It passes the Application from its provider to the
 * module's provideSession method and rejects a null result.
 */
package app.di;

import android.app.Application;

import app.contract.BottomNavController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<BottomNavController> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public RepositoryFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BottomNavController get() {
    // The provider is consulted on every get(), so no instance is held by the factory.
    return provideRepository(module, applicationProvider.get());
  }

  public static RepositoryFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    return new RepositoryFactory(module, applicationProvider);
  }

  public static BottomNavController provideRepository(AppModule2 module, Application context) {
    BottomNavController controller = module.provideSession(context);
    // Throws NullPointerException if provideSession returned null.
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
