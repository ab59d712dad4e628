/*
 * Produces a ProfileStore for injection. It takes SharedPreferences and a DataFetcher from their
 * providers and passes them to the module's provideProfile method. Each get() queries both
 * providers again, and a null result from the module is rejected.
 */
package app.di;

import android.content.SharedPreferences;

import app.enrollment.ProfileStore;
import d.d.a.f.fetch.DataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<ProfileStore> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<DataFetcher> storeProvider;

  public PreferencesStoreFactory(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider, Provider<DataFetcher> storeProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ProfileStore get() {
    // Preferences are fetched before the DataFetcher, following argument order.
    return providePreferencesStore(module, preferencesProvider.get(), storeProvider.get());
  }

  public static PreferencesStoreFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider, Provider<DataFetcher> storeProvider) {
    return new PreferencesStoreFactory(module, preferencesProvider, storeProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can build the store without a factory
   * instance.
   */
  public static ProfileStore providePreferencesStore(AppModule2 module,
      SharedPreferences sharedPreferencesProvider, DataFetcher dataStoreProvider) {
    ProfileStore store = module.provideProfile(sharedPreferencesProvider, dataStoreProvider);
    // Throws NullPointerException if provideProfile returned null.
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
