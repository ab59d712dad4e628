/*
 * Dagger factory for MicrophoneManager with no dependencies. Both get and provideSession call the
 * module's provideUtils and throw NullPointerException when it returns null. Nothing is cached, so
 * each call asks the module again.
 */
package app.di;

import app.dialogs.MicrophoneManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSessionFactory implements Factory<MicrophoneManager> {
  public final AppModule2 module;

  public ProvideSessionFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideSessionFactory create(AppModule2 module) {
    return new ProvideSessionFactory(module);
  }

  public static MicrophoneManager provideSession(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MicrophoneManager get() {
    return provideSession(module);
  }
}
