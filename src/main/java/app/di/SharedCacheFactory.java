/*
 * Creates a RecoveryViewModel by passing the Application and SharedPreferences to
 * AppModule2.provideAccounts. Both providers are resolved, the Application first, each time get()
 * runs. A null result from the module raises NullPointerException carrying the fixed message. The
 * static provideAccounts gives the same result for callers that already hold both values.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.enrollment.RecoveryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedCacheFactory implements Factory<RecoveryViewModel> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public SharedCacheFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RecoveryViewModel get() {
    // Nothing is stored between calls, so each repeated get() reaches the module again.
    return Preconditions.checkNotNull(
        module.provideAccounts(applicationProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedCacheFactory create(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedCacheFactory(module, applicationProvider, preferencesProvider);
  }

  public static RecoveryViewModel provideAccounts(
      AppModule2 module, Application application, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        module.provideAccounts(application, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
