/*
 * Produces a SecureRecordStore through AppModule2.provideProtectedStore from SharedPreferences,
 * two EncryptionService values and a SecureSession. get() resolves all four providers and passes
 * their values, with the stored module, to the static provideKeyRepository. That method forwards
 * them unchanged and rejects a null result. Two inputs share one type, so their positions are the
 * only thing telling them apart.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import app.contract.SecureRecordStore;
import app.contract.SecureSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SecureRecordStore from AppModule2.provideProtectedStore. It holds two providers of the
 * same EncryptionService type.
 */
public final class KeyRepositoryFactory implements Factory<SecureRecordStore> {
  public final AppModule2 module;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * This provider is kept distinct from secondaryEncryptionServiceProvider only by position. The
   * compiler cannot catch the two being swapped in the constructor, in create or in get().
   */
  public final Provider<EncryptionService> primaryEncryptionServiceProvider;

  public final Provider<EncryptionService> secondaryEncryptionServiceProvider;

  public final Provider<SecureSession> keyRepositoryProvider;

  public KeyRepositoryFactory(AppModule2 module, Provider<SharedPreferences> preferencesProvider,
      Provider<EncryptionService> primaryEncryptionServiceProvider,
      Provider<EncryptionService> secondaryEncryptionServiceProvider,
      Provider<SecureSession> keyRepositoryProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.primaryEncryptionServiceProvider = primaryEncryptionServiceProvider;
    this.secondaryEncryptionServiceProvider = secondaryEncryptionServiceProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
  }

  @Override
  public SecureRecordStore get() {
    // Providers are resolved left to right on every call: preferences, primary service, secondary
    // service, then the SecureSession.
    return provideKeyRepository(module, preferencesProvider.get(), primaryEncryptionServiceProvider.get(), secondaryEncryptionServiceProvider.get(), keyRepositoryProvider.get());
  }

  public static KeyRepositoryFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<EncryptionService> primaryEncryptionServiceProvider,
      Provider<EncryptionService> secondaryEncryptionServiceProvider,
      Provider<SecureSession> keyRepositoryProvider) {
    return new KeyRepositoryFactory(module, preferencesProvider, primaryEncryptionServiceProvider, secondaryEncryptionServiceProvider, keyRepositoryProvider);
  }

  public static SecureRecordStore provideKeyRepository(AppModule2 instance,
      SharedPreferences preferences, EncryptionService primaryEncryptionService,
      EncryptionService secondaryEncryptionService, SecureSession keyRepository) {
    // The primary service fills the second argument slot and the secondary fills the third.
    // Reversing them still compiles.
    return Preconditions.checkNotNull(instance.provideProtectedStore(preferences, primaryEncryptionService, secondaryEncryptionService, keyRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
