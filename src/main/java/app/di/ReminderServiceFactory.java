/*
 * Wraps AppModule2.provideCipherProvider as a Dagger Factory for DataFetcher. get() calls the
 * static provideReminderService, which invokes the module with no arguments and throws
 * NullPointerException if it returns null.
 */
package app.di;

import d.d.a.f.fetch.DataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a DataFetcher from AppModule2.provideCipherProvider, which takes no inputs.
 */
public final class ReminderServiceFactory implements Factory<DataFetcher> {
  public final AppModule2 module;

  public ReminderServiceFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public DataFetcher get() {
    // The factory keeps no state besides the module, so each call reaches the module afresh.
    return provideReminderService(module);
  }

  public static ReminderServiceFactory create(AppModule2 module) {
    return new ReminderServiceFactory(module);
  }

  public static DataFetcher provideReminderService(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideCipherProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
