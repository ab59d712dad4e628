package app.di;

import app.audio.SecureMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SecureMessenger from AppModule.provideNetworkState, which takes no inputs.
 */
public final class ProfileFactory implements Factory<SecureMessenger> {
  public final AppModule module;

  public ProfileFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SecureMessenger get() {
    return provideProfile(module);
  }

  public static ProfileFactory create(AppModule module) {
    return new ProfileFactory(module);
  }

  public static SecureMessenger provideProfile(AppModule instance) {
    // A null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideNetworkState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
