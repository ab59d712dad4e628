package app.di;

import calls.repository.CallRepository;

import e.a.b_2;
import e.a.d_2;

/**
 * Supplies the CallRepository from AppModule2.provideSettingsStore, with no other dependency.
 */
public final class ProvideKeyStoreFactory implements b_2<CallRepository> {
  public final AppModule2 module;

  public ProvideKeyStoreFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideKeyStoreFactory create(AppModule2 module) {
    return new ProvideKeyStoreFactory(module);
  }

  public static CallRepository provideKeyStore(AppModule2 instance) {
    return d_2.a(instance.provideSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CallRepository get() {
    // Every get() calls the module again; the factory keeps no instance.
    return provideKeyStore(module);
  }
}
