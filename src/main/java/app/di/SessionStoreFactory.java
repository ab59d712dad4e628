/*
 * Builds a StringConverter from SharedPreferences and a DataFetcher by calling
 * AppModule2.provideSecureStore. On every call, get() resolves the preferences first and the
 * DataFetcher second and passes both to the module. It throws NullPointerException with the fixed
 * message if the module returns null, and the static provideSecureStore does the same for ready
 * values.
 */
package app.di;

import android.content.SharedPreferences;

import app.contract.StringConverter;
import d.d.a.f.fetch.DataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<StringConverter> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Supplies the DataFetcher, the module's second argument. Like the preferences provider, it is
   * not touched until get() runs.
   */
  public final Provider<DataFetcher> configProvider;

  public SessionStoreFactory(
      AppModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DataFetcher> configProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public StringConverter get() {
    return Preconditions.checkNotNull(
        module.provideSecureStore(preferencesProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionStoreFactory create(
      AppModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DataFetcher> configProvider) {
    return new SessionStoreFactory(module, preferencesProvider, configProvider);
  }

  public static StringConverter provideSecureStore(
      AppModule2 module, SharedPreferences preferences, DataFetcher config) {
    return Preconditions.checkNotNull(
        module.provideSecureStore(preferences, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
