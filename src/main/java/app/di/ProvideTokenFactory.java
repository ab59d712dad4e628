/*
 * Dagger factory for NetworkService with no dependencies. Both get and the static provideToken
 * call the module's provideBootstrap and throw NullPointerException if it returns null, asking the
 * module again on each call.
 */
package app.di;

import app.net2.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTokenFactory implements Factory<NetworkService> {
  public final AppModule2 module;

  public ProvideTokenFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideTokenFactory create(AppModule2 module) {
    return new ProvideTokenFactory(module);
  }

  public static NetworkService provideToken(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideBootstrap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkService get() {
    return provideToken(module);
  }
}
