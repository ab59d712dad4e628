/*
 * Produces a SequenceCounter. At each get() call it resolves SharedPreferences and passes it, with
 * the stored AppModule2, to the static provideSettingsStore, which calls provideLastMessageId and
 * throws NullPointerException on a null result.
 */
package app.di;

import android.content.SharedPreferences;

import app.contract.SequenceCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SequenceCounter from AppModule2.provideLastMessageId, which is given the
 * SharedPreferences provider's value.
 */
public final class SettingsStoreFactory implements Factory<SequenceCounter> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  public SettingsStoreFactory(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SequenceCounter get() {
    // Preferences are fetched per call rather than captured in the constructor, so the module
    // receives whatever the provider currently supplies.
    return provideSettingsStore(module, preferencesProvider.get());
  }

  public static SettingsStoreFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SettingsStoreFactory(module, preferencesProvider);
  }

  public static SequenceCounter provideSettingsStore(AppModule2 instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideLastMessageId(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
