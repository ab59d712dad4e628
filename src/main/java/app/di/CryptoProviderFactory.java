/*
 * Supplies a NativeStringProvider from AppModule2.provideHandler, which needs no inputs, so the
 * factory holds only the module. Every get() call runs the module method again, and a null result
 * raises NullPointerException with the fixed message.
 */
package app.di;

import app.contract.NativeStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoProviderFactory implements Factory<NativeStringProvider> {
  public final AppModule2 module;

  public CryptoProviderFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public NativeStringProvider get() {
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryptoProviderFactory create(AppModule2 module) {
    return new CryptoProviderFactory(module);
  }

  public static NativeStringProvider provideHandler(AppModule2 module) {
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
