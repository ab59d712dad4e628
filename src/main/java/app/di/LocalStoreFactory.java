/*
 * Builds a ChatMessagesPresenter from six dependencies passed to
 * AppModule2.provideConversationSync. The inputs are a MessageRepository, a SecureMessenger, a
 * ModelCache, a MessageManager, a ContactManager and SharedPreferences. Construction only records
 * the providers, and get() resolves each one once per call, in that order. No presenter is kept,
 * so every request triggers a fresh module call. A null from the module becomes a
 * NullPointerException in both get() and the static provideConversationSync.
 */
package app.di;

import android.content.SharedPreferences;

import app.audio.SecureMessenger;
import app.contract.MessageManager;
import app.contract.ModelCache;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.ContactManager;
import d.d.a.f.message.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<ChatMessagesPresenter> {
  public final AppModule2 module;

  public final Provider<MessageRepository> cryptoProvider;

  public final Provider<SecureMessenger> networkProvider;

  public final Provider<ModelCache> handlerProvider;

  public final Provider<MessageManager> repositoryProvider;

  public final Provider<ContactManager> infoProvider;

  /**
   * Preferences are the last module argument, so they are requested only after the other five
   * dependencies have been resolved.
   */
  public final Provider<SharedPreferences> preferencesProvider;

  public LocalStoreFactory(
      AppModule2 module,
      Provider<MessageRepository> cryptoProvider,
      Provider<SecureMessenger> networkProvider,
      Provider<ModelCache> handlerProvider,
      Provider<MessageManager> repositoryProvider,
      Provider<ContactManager> infoProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.cryptoProvider = cryptoProvider;
    this.networkProvider = networkProvider;
    this.handlerProvider = handlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.infoProvider = infoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChatMessagesPresenter get() {
    // Lookups run left to right, MessageRepository first and SharedPreferences last. One get()
    // therefore costs six lookups plus the module call.
    return Preconditions.checkNotNull(
        module.provideConversationSync(
            cryptoProvider.get(),
            networkProvider.get(),
            handlerProvider.get(),
            repositoryProvider.get(),
            infoProvider.get(),
            preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalStoreFactory create(
      AppModule2 module,
      Provider<MessageRepository> cryptoProvider,
      Provider<SecureMessenger> networkProvider,
      Provider<ModelCache> handlerProvider,
      Provider<MessageManager> repositoryProvider,
      Provider<ContactManager> infoProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LocalStoreFactory(
        module,
        cryptoProvider,
        networkProvider,
        handlerProvider,
        repositoryProvider,
        infoProvider,
        preferencesProvider);
  }

  public static ChatMessagesPresenter provideConversationSync(
      AppModule2 module,
      MessageRepository crypto,
      SecureMessenger network,
      ModelCache handler,
      MessageManager repository,
      ContactManager info,
      SharedPreferences preferences) {
    // Makes the same module call and null check as get(), but the values are supplied directly, so
    // no provider is touched.
    return Preconditions.checkNotNull(
        module.provideConversationSync(crypto, network, handler, repository, info, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
