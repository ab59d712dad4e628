/*
 * Yields a ChatApi from AppModule2.provideContactsRepo, whose only input is a ContactManager taken
 * from holderProvider. get() resolves that provider on every call and passes the value straight to
 * the module. Both get() and the static provideContactsRepo throw NullPointerException if the
 * module returns null.
 */
package app.di;

import app.chat.net.ChatApi;
import app.enrollment.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<ChatApi> {
  public final AppModule2 module;

  public final Provider<ContactManager> holderProvider;

  public ApiServiceFactory(AppModule2 module, Provider<ContactManager> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public ChatApi get() {
    return Preconditions.checkNotNull(
        module.provideContactsRepo(holderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(
      AppModule2 module, Provider<ContactManager> holderProvider) {
    return new ApiServiceFactory(module, holderProvider);
  }

  public static ChatApi provideContactsRepo(AppModule2 module, ContactManager holder) {
    return Preconditions.checkNotNull(
        module.provideContactsRepo(holder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
