/*
 * Dagger factory for FileDownloader. get reads SharedPreferences from its provider and passes them
 * with the module to providePreferencesStore. That method calls the module's provideChatStore and
 * throws NullPointerException if it returns null.
 */
package app.di;

import android.content.SharedPreferences;

import app.contract.FileDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferencesStoreFactory implements Factory<FileDownloader> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  public ProvidePreferencesStoreFactory(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvidePreferencesStoreFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvidePreferencesStoreFactory(module, preferencesProvider);
  }

  /**
   * Lets callers that already hold preferences reach the module without the factory or its
   * provider.
   */
  public static FileDownloader providePreferencesStore(AppModule2 instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideChatStore(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileDownloader get() {
    return providePreferencesStore(module, preferencesProvider.get());
  }
}
