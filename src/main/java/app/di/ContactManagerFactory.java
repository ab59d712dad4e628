/*
 * Takes a MessageManager, a MessageRepository, a SecureMessenger, a ContactManager, a
 * SecureSession and an AttachmentManager from their providers. It feeds them, in that order, to
 * the module. The providers are stored unresolved at construction and queried afresh each time
 * get() runs, and the class keeps no instance between calls. A null returned by the module becomes
 * a NullPointerException, both in get() and in the static helper used when the values are already
 * at hand.
 */
package app.di;

import app.audio.SecureMessenger;
import app.contract.AttachmentManager;
import app.contract.MessageManager;
import app.contract.SecureSession;
import app.enrollment.ContactManager;
import app.enrollment.RecentChatsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RecentChatsPresenter through provideMessageSync; ContactManager is only one of its six inputs.
 * The MessageRepository type comes from d.d.a.f.message and is written fully qualified here.
 */
public final class ContactManagerFactory implements Factory<RecentChatsPresenter> {
  public final AppModule2 module;

  public final Provider<MessageManager> repositoryProvider;

  /**
   * Supplies the value passed as the module's second argument, which the module method names
   * crypto.
   */
  public final Provider<d.d.a.f.message.MessageRepository> cryptoProvider;

  public final Provider<SecureMessenger> networkProvider;

  public final Provider<ContactManager> infoProvider;

  public final Provider<SecureSession> statusProvider;

  public final Provider<AttachmentManager> notifierProvider;

  public ContactManagerFactory(
      AppModule2 module,
      Provider<MessageManager> repositoryProvider,
      Provider<d.d.a.f.message.MessageRepository> cryptoProvider,
      Provider<SecureMessenger> networkProvider,
      Provider<ContactManager> infoProvider,
      Provider<SecureSession> statusProvider,
      Provider<AttachmentManager> notifierProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.cryptoProvider = cryptoProvider;
    this.networkProvider = networkProvider;
    this.infoProvider = infoProvider;
    this.statusProvider = statusProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public RecentChatsPresenter get() {
    // Arguments are resolved left to right, so the MessageManager is built first and the
    // AttachmentManager last. Each get() triggers six provider lookups and one module call.
    return Preconditions.checkNotNull(
        module.provideMessageSync(
            repositoryProvider.get(),
            cryptoProvider.get(),
            networkProvider.get(),
            infoProvider.get(),
            statusProvider.get(),
            notifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContactManagerFactory create(
      AppModule2 module,
      Provider<MessageManager> repositoryProvider,
      Provider<d.d.a.f.message.MessageRepository> cryptoProvider,
      Provider<SecureMessenger> networkProvider,
      Provider<ContactManager> infoProvider,
      Provider<SecureSession> statusProvider,
      Provider<AttachmentManager> notifierProvider) {
    return new ContactManagerFactory(
        module,
        repositoryProvider,
        cryptoProvider,
        networkProvider,
        infoProvider,
        statusProvider,
        notifierProvider);
  }

  /**
   * Takes ready values instead of providers, so no lookups happen. The null check is the same as
   * in get().
   */
  public static RecentChatsPresenter provideMessageSync(
      AppModule2 module,
      MessageManager repository,
      d.d.a.f.message.MessageRepository crypto,
      SecureMessenger network,
      ContactManager info,
      SecureSession status,
      AttachmentManager notifier) {
    return Preconditions.checkNotNull(
        module.provideMessageSync(repository, crypto, network, info, status, notifier),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
