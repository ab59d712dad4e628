/*
 * Dagger factory for BroadcastListManager. get fetches the Application from its provider and hands
 * it with the module to provideRepository. That method calls the module's provideAccountStore and
 * throws NullPointerException when the module returns null.
 */
package app.di;

import android.app.Application;

import app.enrollment.BroadcastListManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<BroadcastListManager> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public ProvideRepositoryFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideRepositoryFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    return new ProvideRepositoryFactory(module, applicationProvider);
  }

  public static BroadcastListManager provideRepository(AppModule2 instance, Application application) {
    return Preconditions.checkNotNull(instance.provideAccountStore(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BroadcastListManager get() {
    // The provider is asked on every call, and this factory keeps no instance of its own.
    return provideRepository(module, applicationProvider.get());
  }
}
