/*
 * Dagger factory that makes an ABSService on demand. The module and the four providers are stored
 * by the constructor, or by the static create shortcut. Each get() then reads one value from every
 * provider and passes them to the static provideABSService. That method calls the module's
 * provideAbsService and checks the result for null.
 */
package app.di;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.ralvetro.crypttalk.abs.otp.OTPRequestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ABSService from AppModule2.provideAbsService. The constructor only stores the
 * providers, so nothing is built until get() runs.
 */
public final class ABSServiceFactory2 implements Factory<ABSService> {
  public final AppModule2 module;

  public final Provider<ABSServerServiceClient> serverClientProvider;

  public final Provider<ABSServiceConfig> configProvider;

  public final Provider<OTPRequestService> otpRequestServiceProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public ABSServiceFactory2(AppModule2 module,
      Provider<ABSServerServiceClient> serverClientProvider,
      Provider<ABSServiceConfig> configProvider,
      Provider<OTPRequestService> otpRequestServiceProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.serverClientProvider = serverClientProvider;
    this.configProvider = configProvider;
    this.otpRequestServiceProvider = otpRequestServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ABSService get() {
    // All four providers are asked again on every call, in argument order, so whether instances
    // are shared depends on how those providers are scoped.
    return provideABSService(module, serverClientProvider.get(), configProvider.get(), otpRequestServiceProvider.get(), preferencesProvider.get());
  }

  public static ABSServiceFactory2 create(AppModule2 module,
      Provider<ABSServerServiceClient> serverClientProvider,
      Provider<ABSServiceConfig> configProvider,
      Provider<OTPRequestService> otpRequestServiceProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ABSServiceFactory2(module, serverClientProvider, configProvider, otpRequestServiceProvider, preferencesProvider);
  }

  /**
   * Needs no factory instance; the null check is the same as through get().
   */
  public static ABSService provideABSService(AppModule2 instance,
      ABSServerServiceClient serverClient, ABSServiceConfig config,
      OTPRequestService otpRequestService, SharedPreferences preferences) {
    // A null from the module fails here with a NullPointerException carrying this message, because
    // the module method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAbsService(serverClient, config, otpRequestService, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
