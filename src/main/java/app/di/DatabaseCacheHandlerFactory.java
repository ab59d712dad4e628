/*
 * Creates a DatabaseCacheHandler by passing SharedPreferences and a SecureSession to
 * AppModule2.provideDatabaseCache. On each call, get() resolves the preferences provider before
 * the session provider, then rejects a null result with a NullPointerException. The static
 * provideDatabaseCache does the same for values already in hand.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.utils.DatabaseCacheHandler;

import app.contract.SecureSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseCacheHandlerFactory implements Factory<DatabaseCacheHandler> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * A SecureSession must be obtainable whenever a cache handler is requested, because get()
   * resolves this provider every time.
   */
  public final Provider<SecureSession> globalProvider;

  public DatabaseCacheHandlerFactory(
      AppModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SecureSession> globalProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.globalProvider = globalProvider;
  }

  @Override
  public DatabaseCacheHandler get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseCache(preferencesProvider.get(), globalProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseCacheHandlerFactory create(
      AppModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SecureSession> globalProvider) {
    return new DatabaseCacheHandlerFactory(module, preferencesProvider, globalProvider);
  }

  public static DatabaseCacheHandler provideDatabaseCache(
      AppModule2 module, SharedPreferences preferences, SecureSession global) {
    return Preconditions.checkNotNull(
        module.provideDatabaseCache(preferences, global),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
