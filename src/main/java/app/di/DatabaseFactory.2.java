package app.di;

import d.d.a.f.repository.ItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an ItemRepository from AppModule.provideCallTracker, which takes no arguments.
 */
public final class DatabaseFactory implements Factory<ItemRepository> {
  public final AppModule module;

  public DatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ItemRepository get() {
    return provideDatabase(module);
  }

  public static DatabaseFactory create(AppModule module) {
    return new DatabaseFactory(module);
  }

  public static ItemRepository provideDatabase(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideCallTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
