/*
 * Produces a FingerprintAuthenticator from AppModule2.provideFingerprintAuth. get() resolves the
 * Application and the EncryptionService from their providers, in that order. It passes them with
 * the stored module to the static provideCryptoManager, which makes the module call and rejects
 * null with a NullPointerException.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import app.contract.FingerprintAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a FingerprintAuthenticator from AppModule2.provideFingerprintAuth, given the Application
 * and an EncryptionService.
 */
public final class CryptoManagerFactory implements Factory<FingerprintAuthenticator> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<EncryptionService> encryptionServiceProvider;

  public CryptoManagerFactory(AppModule2 module, Provider<Application> applicationProvider,
      Provider<EncryptionService> encryptionServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encryptionServiceProvider = encryptionServiceProvider;
  }

  @Override
  public FingerprintAuthenticator get() {
    // Java evaluates arguments left to right, so applicationProvider.get() runs before
    // encryptionServiceProvider.get(). Both are fetched anew on every call to get().
    return provideCryptoManager(module, applicationProvider.get(), encryptionServiceProvider.get());
  }

  public static CryptoManagerFactory create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<EncryptionService> encryptionServiceProvider) {
    return new CryptoManagerFactory(module, applicationProvider, encryptionServiceProvider);
  }

  /**
   * Callers that already hold both values can use this static method directly and skip the
   * providers.
   */
  public static FingerprintAuthenticator provideCryptoManager(AppModule2 instance,
      Application application, EncryptionService encryptionService) {
    return Preconditions.checkNotNull(instance.provideFingerprintAuth(application, encryptionService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
