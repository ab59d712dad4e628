/*
 * Dagger factory for NotificationPoster with no dependencies. Both get and provideSettings call
 * the module's provideContextHelper and throw NullPointerException when it returns null. Each call
 * asks the module again.
 */
package app.di;

import app.contract.NotificationPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingsFactory implements Factory<NotificationPoster> {
  public final AppModule2 module;

  public ProvideSettingsFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideSettingsFactory create(AppModule2 module) {
    return new ProvideSettingsFactory(module);
  }

  public static NotificationPoster provideSettings(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideContextHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationPoster get() {
    return provideSettings(module);
  }
}
