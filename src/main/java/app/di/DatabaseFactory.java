/*
 * Produces a ProximitySensorManager for injection. It passes the Application from its provider to
 * the module's provideCallNotifier method and rejects a null result.
 */
package app.di;

import android.app.Application;

import app.enrollment.ProximitySensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<ProximitySensorManager> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public DatabaseFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProximitySensorManager get() {
    // The Application provider is queried on every get(). No instance is kept here.
    return provideDatabase(module, applicationProvider.get());
  }

  public static DatabaseFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    return new DatabaseFactory(module, applicationProvider);
  }

  public static ProximitySensorManager provideDatabase(AppModule2 module, Application context) {
    ProximitySensorManager sensorManager = module.provideCallNotifier(context);
    // A null from provideCallNotifier raises NullPointerException here.
    Preconditions.checkNotNull(sensorManager, "Cannot return null from a non-@Nullable @Provides method");
    return sensorManager;
  }
}
