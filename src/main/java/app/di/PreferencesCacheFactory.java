/*
 * Produces a ModelCache from a DatabaseCacheHandler and SharedPreferences through
 * AppModule2.provideCacheStore. Each time get() runs, the handler provider is asked first and the
 * preferences provider second, and a null result from the module is rejected with a
 * NullPointerException. The static provideCacheStore repeats that call and check without
 * providers.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.utils.DatabaseCacheHandler;

import app.contract.ModelCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesCacheFactory implements Factory<ModelCache> {
  public final AppModule2 module;

  /**
   * DatabaseCacheHandler is also the type that DatabaseCacheHandlerFactory yields, and that
   * factory itself needs SharedPreferences and a SecureSession.
   */
  public final Provider<DatabaseCacheHandler> handlerProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public PreferencesCacheFactory(
      AppModule2 module,
      Provider<DatabaseCacheHandler> handlerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ModelCache get() {
    return Preconditions.checkNotNull(
        module.provideCacheStore(handlerProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesCacheFactory create(
      AppModule2 module,
      Provider<DatabaseCacheHandler> handlerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesCacheFactory(module, handlerProvider, preferencesProvider);
  }

  public static ModelCache provideCacheStore(
      AppModule2 module, DatabaseCacheHandler handler, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        module.provideCacheStore(handler, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
