/*
 * Dagger factory for MessageRepository. get takes a ContactManager from its provider and passes it
 * with the module to provideMessageStore. That method calls the module's provideCryptoEngine and
 * throws NullPointerException on a null result.
 */
package app.di;

import d.d.a.f.message.MessageRepository;
import app.enrollment.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMessageStoreFactory implements Factory<MessageRepository> {
  public final AppModule2 module;

  /**
   * Queried once per get call, so each result is built with whatever ContactManager the provider
   * returns at that moment.
   */
  public final Provider<ContactManager> repositoryProvider;

  public ProvideMessageStoreFactory(AppModule2 module,
      Provider<ContactManager> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProvideMessageStoreFactory create(AppModule2 module,
      Provider<ContactManager> repositoryProvider) {
    return new ProvideMessageStoreFactory(module, repositoryProvider);
  }

  public static MessageRepository provideMessageStore(AppModule2 instance,
      ContactManager repository) {
    return Preconditions.checkNotNull(instance.provideCryptoEngine(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MessageRepository get() {
    return provideMessageStore(module, repositoryProvider.get());
  }
}
