/*
 * Dagger factory for an AlertPresenter. get() goes through the static provideKeyStore, which calls
 * the module and rejects null.
 */
package app.di;

import app.contract.AlertPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AlertPresenter from AppModule2.provideRandomSource, which takes no inputs.
 */
public final class KeyStoreFactory2 implements Factory<AlertPresenter> {
  public final AppModule2 module;

  public KeyStoreFactory2(AppModule2 module) {
    this.module = module;
  }

  @Override
  public AlertPresenter get() {
    return provideKeyStore(module);
  }

  public static KeyStoreFactory2 create(AppModule2 module) {
    return new KeyStoreFactory2(module);
  }

  public static AlertPresenter provideKeyStore(AppModule2 instance) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRandomSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
