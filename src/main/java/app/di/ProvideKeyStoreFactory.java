/*
 * Dagger factory for CallRepository with no dependencies. Both get and the static provideKeyStore
 * call the module's provideSettingsStore and throw NullPointerException if it returns null.
 */
package app.di;

import calls.repository.CallRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideKeyStoreFactory implements Factory<CallRepository> {
  public final AppModule2 module;

  public ProvideKeyStoreFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideKeyStoreFactory create(AppModule2 module) {
    return new ProvideKeyStoreFactory(module);
  }

  public static CallRepository provideKeyStore(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CallRepository get() {
    return provideKeyStore(module);
  }
}
