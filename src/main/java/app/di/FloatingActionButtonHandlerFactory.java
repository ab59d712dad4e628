/*
 * Builds FloatingActionButtonHandler values by calling
 * AppModule2.provideFloatingActionButtonHandler and rejecting null. It needs no other
 * dependencies.
 */
package app.di;

import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FloatingActionButtonHandlerFactory implements Factory<FloatingActionButtonHandler> {
  public final AppModule2 module;

  public FloatingActionButtonHandlerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public FloatingActionButtonHandler get() {
    // Each call asks the module again, so every get yields a new handler unless the caller caches
    // it.
    return provideFloatingActionButtonHandler(module);
  }

  public static FloatingActionButtonHandlerFactory create(AppModule2 module) {
    return new FloatingActionButtonHandlerFactory(module);
  }

  public static FloatingActionButtonHandler provideFloatingActionButtonHandler(AppModule2 instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFloatingActionButtonHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
