package app.di;

import app.contract.AlertPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AlertPresenter from AppModule.provideRandomSource, which takes no inputs.
 */
public final class KeyStoreFactory implements Factory<AlertPresenter> {
  public final AppModule module;

  public KeyStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AlertPresenter get() {
    return provideKeyStore(module);
  }

  public static KeyStoreFactory create(AppModule module) {
    return new KeyStoreFactory(module);
  }

  public static AlertPresenter provideKeyStore(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideRandomSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
