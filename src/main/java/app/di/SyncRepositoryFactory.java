/*
 * Builds a BroadcastMessageRepository by calling AppModule2.provideRoster with a GroupApi, a
 * ModelCache, a SequenceCounter, a MessageManager and a ChatMessagesPresenter. The constructor and
 * create() only keep the five providers. On each call, get() resolves them in that order before
 * the module runs, and it rejects a null result with a NullPointerException. The static
 * provideRoster performs the same call and check on values already resolved.
 */
package app.di;

import app.chat.net.GroupApi;
import app.contract.MessageManager;
import app.contract.ModelCache;
import app.contract.SequenceCounter;
import app.enrollment.BroadcastMessageRepository;
import app.enrollment.ChatMessagesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<BroadcastMessageRepository> {
  public final AppModule2 module;

  /**
   * Holds a GroupApi, the type that KeyStoreFactory in this package yields from the module alone.
   */
  public final Provider<GroupApi> keyStoreProvider;

  public final Provider<ModelCache> cacheProvider;

  public final Provider<SequenceCounter> managerProvider;

  public final Provider<MessageManager> sessionProvider;

  /**
   * The ChatMessagesPresenter comes last. LocalStoreFactory in this package builds that type from
   * six inputs, one of which is again a ModelCache.
   */
  public final Provider<ChatMessagesPresenter> settingsProvider;

  public SyncRepositoryFactory(
      AppModule2 module,
      Provider<GroupApi> keyStoreProvider,
      Provider<ModelCache> cacheProvider,
      Provider<SequenceCounter> managerProvider,
      Provider<MessageManager> sessionProvider,
      Provider<ChatMessagesPresenter> settingsProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
    this.cacheProvider = cacheProvider;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BroadcastMessageRepository get() {
    // Arguments are evaluated left to right, so the GroupApi is obtained first and the
    // ChatMessagesPresenter last.
    return Preconditions.checkNotNull(
        module.provideRoster(
            keyStoreProvider.get(),
            cacheProvider.get(),
            managerProvider.get(),
            sessionProvider.get(),
            settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncRepositoryFactory create(
      AppModule2 module,
      Provider<GroupApi> keyStoreProvider,
      Provider<ModelCache> cacheProvider,
      Provider<SequenceCounter> managerProvider,
      Provider<MessageManager> sessionProvider,
      Provider<ChatMessagesPresenter> settingsProvider) {
    return new SyncRepositoryFactory(
        module, keyStoreProvider, cacheProvider, managerProvider, sessionProvider, settingsProvider);
  }

  public static BroadcastMessageRepository provideRoster(
      AppModule2 module,
      GroupApi keyStore,
      ModelCache cache,
      SequenceCounter manager,
      MessageManager session,
      ChatMessagesPresenter settings) {
    return Preconditions.checkNotNull(
        module.provideRoster(keyStore, cache, manager, session, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
