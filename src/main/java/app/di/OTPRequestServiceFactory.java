/*
 * Produces an OTPRequestService from AppModule2.provideOtpRequestService, which receives an
 * OTPService, a SecureCredentialStore and a SecureRecordStore. get() resolves these three
 * providers and forwards the values, with the stored module, to the static
 * provideOTPRequestService. That method returns the module's result or throws NullPointerException
 * if it is null.
 */
package app.di;

import com.ralvetro.crypttalk.abs.otp.OTPRequestService;
import com.ralvetro.crypttalk.abs.otp.OTPService;

import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an OTPRequestService from AppModule2.provideOtpRequestService, built from an OTPService
 * and two stores.
 */
public final class OTPRequestServiceFactory implements Factory<OTPRequestService> {
  public final AppModule2 module;

  public final Provider<OTPService> otpServiceProvider;

  public final Provider<SecureCredentialStore> authStoreProvider;

  public final Provider<SecureRecordStore> cryptoStoreProvider;

  public OTPRequestServiceFactory(AppModule2 module, Provider<OTPService> otpServiceProvider,
      Provider<SecureCredentialStore> authStoreProvider,
      Provider<SecureRecordStore> cryptoStoreProvider) {
    this.module = module;
    this.otpServiceProvider = otpServiceProvider;
    this.authStoreProvider = authStoreProvider;
    this.cryptoStoreProvider = cryptoStoreProvider;
  }

  @Override
  public OTPRequestService get() {
    // Resolution order is OTPService, then the credential store, then the record store. Each
    // provider is asked again on every get() call.
    return provideOTPRequestService(module, otpServiceProvider.get(), authStoreProvider.get(), cryptoStoreProvider.get());
  }

  public static OTPRequestServiceFactory create(AppModule2 module,
      Provider<OTPService> otpServiceProvider,
      Provider<SecureCredentialStore> authStoreProvider,
      Provider<SecureRecordStore> cryptoStoreProvider) {
    return new OTPRequestServiceFactory(module, otpServiceProvider, authStoreProvider, cryptoStoreProvider);
  }

  public static OTPRequestService provideOTPRequestService(AppModule2 instance,
      OTPService otpService, SecureCredentialStore authStore, SecureRecordStore cryptoStore) {
    // The parameter types are all distinct, so a misordered argument list fails to compile, unlike
    // the two same-typed services in KeyRepositoryFactory.
    return Preconditions.checkNotNull(instance.provideOtpRequestService(otpService, authStore, cryptoStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
