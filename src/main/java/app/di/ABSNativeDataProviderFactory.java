package app.di;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ABSNativeDataProvider from AppModule.provideNativeDataProvider, which takes no
 * injected inputs.
 */
public final class ABSNativeDataProviderFactory implements Factory<ABSNativeDataProvider> {
  public final AppModule module;

  public ABSNativeDataProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ABSNativeDataProvider get() {
    return provideABSNativeDataProvider(module);
  }

  public static ABSNativeDataProviderFactory create(AppModule module) {
    return new ABSNativeDataProviderFactory(module);
  }

  public static ABSNativeDataProvider provideABSNativeDataProvider(AppModule instance) {
    // Each call asks the module again. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideNativeDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
