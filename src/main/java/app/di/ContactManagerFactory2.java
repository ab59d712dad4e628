/*
 * Builds a Refreshable for Dagger by resolving four providers and passing their values to
 * AppModule2.provideSyncManager through the static provideContactManager. The constructor and
 * create only store the module and providers. Each get() call repeats the whole resolution, so
 * this factory caches nothing. Callers that already hold the four values can call the static
 * method directly.
 */
package app.di;

import com.ralvetro.crypttalk.abs.api.ABSService;

import app.audio.SecureMessenger;
import app.contract.Refreshable;
import app.enrollment.ContactManager;
import d.d.a.f.fetch.DataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Refreshable from AppModule2.provideSyncManager, which is fed by four providers.
 */
public final class ContactManagerFactory2 implements Factory<Refreshable> {
  /**
   * Module whose provideSyncManager builds every result; this factory holds it for its whole
   * lifetime.
   */
  public final AppModule2 module;

  /**
   * The four providers below go to provideSyncManager in declaration order: SecureMessenger,
   * ABSService, ContactManager, DataFetcher. Go by these declared types, not the field names.
   */
  public final Provider<SecureMessenger> userProfileProvider;

  public final Provider<ABSService> abServiceProvider;

  public final Provider<ContactManager> networkClientProvider;

  public final Provider<DataFetcher> syncServiceProvider;

  public ContactManagerFactory2(AppModule2 module, Provider<SecureMessenger> userProfileProvider,
      Provider<ABSService> abServiceProvider, Provider<ContactManager> networkClientProvider,
      Provider<DataFetcher> syncServiceProvider) {
    this.module = module;
    this.userProfileProvider = userProfileProvider;
    this.abServiceProvider = abServiceProvider;
    this.networkClientProvider = networkClientProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public Refreshable get() {
    // Providers are resolved in declaration order on every call. If one throws, the module is
    // never reached.
    return provideContactManager(module, userProfileProvider.get(), abServiceProvider.get(), networkClientProvider.get(), syncServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; no provider is called here.
   */
  public static ContactManagerFactory2 create(AppModule2 module,
      Provider<SecureMessenger> userProfileProvider, Provider<ABSService> abServiceProvider,
      Provider<ContactManager> networkClientProvider, Provider<DataFetcher> syncServiceProvider) {
    return new ContactManagerFactory2(module, userProfileProvider, abServiceProvider, networkClientProvider, syncServiceProvider);
  }

  public static Refreshable provideContactManager(AppModule2 instance, SecureMessenger userProfile,
      ABSService abService, ContactManager networkClient, DataFetcher syncService) {
    // Arguments must keep provideSyncManager's parameter order. A null result throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideSyncManager(userProfile, abService, networkClient, syncService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
