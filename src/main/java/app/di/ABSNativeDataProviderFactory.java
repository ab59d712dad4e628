/*
 * Adapts AppModule2.provideNativeDataProvider to the Dagger Factory interface. get() passes the
 * stored module to the static provideABSNativeDataProvider, which calls the module and rejects a
 * null result.
 */
package app.di;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ABSNativeDataProvider from AppModule2.provideNativeDataProvider, which takes no
 * injected inputs.
 */
public final class ABSNativeDataProviderFactory implements Factory<ABSNativeDataProvider> {
  public final AppModule2 module;

  public ABSNativeDataProviderFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ABSNativeDataProvider get() {
    return provideABSNativeDataProvider(module);
  }

  public static ABSNativeDataProviderFactory create(AppModule2 module) {
    return new ABSNativeDataProviderFactory(module);
  }

  public static ABSNativeDataProvider provideABSNativeDataProvider(AppModule2 instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideNativeDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
