/*
 * Hands out a DndStateProvider obtained from AppModule2.provideMetrics, which takes no inputs, and
 * each get() repeats that call. Both get() and the static provideMetrics raise
 * NullPointerException with the fixed message when the module returns null.
 */
package app.di;

import app.dialogs.DndStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientFactory implements Factory<DndStateProvider> {
  public final AppModule2 module;

  public NetworkClientFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public DndStateProvider get() {
    return Preconditions.checkNotNull(
        module.provideMetrics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkClientFactory create(AppModule2 module) {
    return new NetworkClientFactory(module);
  }

  public static DndStateProvider provideMetrics(AppModule2 module) {
    return Preconditions.checkNotNull(
        module.provideMetrics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
