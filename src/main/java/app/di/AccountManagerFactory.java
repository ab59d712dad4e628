/*
 * Turns an Application and a SecureMessenger into a SecureSession by calling
 * AppModule2.provideDataStore, and rejects a null result with a NullPointerException. The
 * constructor only stores the providers, and get() asks them for values each time it runs. The
 * static provideDataStore makes the same call and check for callers that already hold both values.
 */
package app.di;

import android.app.Application;

import app.audio.SecureMessenger;
import app.contract.SecureSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<SecureSession> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<SecureMessenger> networkProvider;

  public AccountManagerFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SecureMessenger> networkProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public SecureSession get() {
    // The Application is fetched before the messenger because Java evaluates arguments left to
    // right. Every get() makes a fresh module call.
    return Preconditions.checkNotNull(
        module.provideDataStore(applicationProvider.get(), networkProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountManagerFactory create(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SecureMessenger> networkProvider) {
    return new AccountManagerFactory(module, applicationProvider, networkProvider);
  }

  public static SecureSession provideDataStore(
      AppModule2 module, Application application, SecureMessenger network) {
    return Preconditions.checkNotNull(
        module.provideDataStore(application, network),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
