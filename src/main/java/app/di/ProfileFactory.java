/*
 * Wraps AppModule2.provideNetworkState as a Dagger Factory. get() calls the static provideProfile,
 * which invokes the module with no arguments and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.audio.SecureMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SecureMessenger from AppModule2.provideNetworkState, which takes no inputs.
 */
public final class ProfileFactory implements Factory<SecureMessenger> {
  public final AppModule2 module;

  public ProfileFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public SecureMessenger get() {
    return provideProfile(module);
  }

  public static ProfileFactory create(AppModule2 module) {
    return new ProfileFactory(module);
  }

  /**
   * This method is static, so the value can be obtained from a module without building a factory.
   */
  public static SecureMessenger provideProfile(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideNetworkState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
