/*
 * Works as a Dagger factory. Each get call pulls one value from each of the three providers and
 * passes them with the module to provideDatabase. provideDatabase calls the module's
 * provideFileStore and throws NullPointerException if that returns null. The static create and
 * provideDatabase let callers build the factory, or reach the module directly, without an
 * instance.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.contract.NotificationPoster;
import app.enrollment.CallNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CallNotifier that AppModule2.provideFileStore builds from the Application, a
 * NotificationPoster and SharedPreferences.
 */
public final class ProvideDatabaseFactory implements Factory<CallNotifier> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the NotificationPoster that becomes the module's second argument.
   */
  public final Provider<NotificationPoster> settingsProvider;

  /**
   * Supplies the SharedPreferences that become the module's third argument.
   */
  public final Provider<SharedPreferences> preferencesProvider;

  public ProvideDatabaseFactory(AppModule2 module, Provider<Application> applicationProvider,
      Provider<NotificationPoster> settingsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideDatabaseFactory create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<NotificationPoster> settingsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvideDatabaseFactory(module, applicationProvider, settingsProvider, preferencesProvider);
  }

  public static CallNotifier provideDatabase(AppModule2 instance, Application application,
      NotificationPoster settings, SharedPreferences preferences) {
    // checkNotNull returns a non-null value unchanged and otherwise throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideFileStore(application, settings, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CallNotifier get() {
    // Providers are queried on every call, so whether the arguments are shared depends on those
    // providers. This factory keeps nothing.
    return provideDatabase(module, applicationProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }
}
