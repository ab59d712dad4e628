/*
 * Returns a GroupApi from AppModule2.provideCodec, which takes no inputs. get() and the static
 * provideCodec both call the module afresh and turn a null result into a NullPointerException with
 * the fixed message.
 */
package app.di;

import app.chat.net.GroupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyStoreFactory implements Factory<GroupApi> {
  public final AppModule2 module;

  public KeyStoreFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public GroupApi get() {
    return Preconditions.checkNotNull(
        module.provideCodec(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyStoreFactory create(AppModule2 module) {
    return new KeyStoreFactory(module);
  }

  public static GroupApi provideCodec(AppModule2 module) {
    return Preconditions.checkNotNull(
        module.provideCodec(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
