/*
 * Wraps AppModule2.provideSipConfig as a Dagger Factory. get() delegates to the static
 * provideConfig, which calls the module with no arguments and throws NullPointerException if it
 * returns null.
 */
package app.di;

import app.audio.TerminalSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TerminalSession from AppModule2.provideSipConfig, which takes no inputs.
 */
public final class ConfigFactory implements Factory<TerminalSession> {
  public final AppModule2 module;

  public ConfigFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public TerminalSession get() {
    // This factory keeps no reference to the result, so nothing here reuses a TerminalSession
    // between calls.
    return provideConfig(module);
  }

  public static ConfigFactory create(AppModule2 module) {
    return new ConfigFactory(module);
  }

  public static TerminalSession provideConfig(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideSipConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
