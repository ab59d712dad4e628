/*
 * Wraps AppModule2.provideGsmManager as a Dagger Factory. get() delegates to the static
 * provideClock, which calls the module with no arguments and throws NullPointerException if it
 * returns null.
 */
package app.di;

import app.enrollment.GsmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a GsmManager from AppModule2.provideGsmManager, which takes no inputs.
 */
public final class ClockFactory implements Factory<GsmManager> {
  public final AppModule2 module;

  public ClockFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public GsmManager get() {
    return provideClock(module);
  }

  /**
   * Equivalent to calling the constructor; it adds no caching.
   */
  public static ClockFactory create(AppModule2 module) {
    return new ClockFactory(module);
  }

  public static GsmManager provideClock(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideGsmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
