/*
 * Dagger factory for an ItemRepository. get() and the static provideDatabase both call the module,
 * and a null result is rejected.
 */
package app.di;

import d.d.a.f.repository.ItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an ItemRepository from AppModule2.provideCallTracker, which takes no arguments.
 */
public final class DatabaseFactory2 implements Factory<ItemRepository> {
  public final AppModule2 module;

  public DatabaseFactory2(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ItemRepository get() {
    return provideDatabase(module);
  }

  public static DatabaseFactory2 create(AppModule2 module) {
    return new DatabaseFactory2(module);
  }

  public static ItemRepository provideDatabase(AppModule2 instance) {
    // A null result throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideCallTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
