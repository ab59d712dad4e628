/*
 * Builds the AttachmentManager binding on demand by reading its five dependencies from providers
 * and handing them to AppModule2.provideConnectionService, then rejecting a null result. The
 * module instance and the providers are fixed at construction, while the dependency values are
 * fetched fresh on each get call.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.contract.AttachmentManager;
import app.enrollment.FileInfoResolver;
import d.d.a.f.message.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no instance of its own; any reuse of the built value is up to the caller of get.
 */
public final class ConnectionManagerFactory implements Factory<AttachmentManager> {
  public final AppModule2 module;

  public final Provider<ABSService> absServiceProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<RemoteParametersManager> parametersManagerProvider;

  public final Provider<FileInfoResolver> remoteParametersProvider;

  /**
   * Supplies the MessageRepository passed as the module's last argument.
   */
  public final Provider<MessageRepository> encryptionProvider;

  public ConnectionManagerFactory(AppModule2 module, Provider<ABSService> absServiceProvider,
      Provider<Application> applicationProvider,
      Provider<RemoteParametersManager> parametersManagerProvider,
      Provider<FileInfoResolver> remoteParametersProvider,
      Provider<MessageRepository> encryptionProvider) {
    this.module = module;
    this.absServiceProvider = absServiceProvider;
    this.applicationProvider = applicationProvider;
    this.parametersManagerProvider = parametersManagerProvider;
    this.remoteParametersProvider = remoteParametersProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public AttachmentManager get() {
    // Each provider is resolved on every call, in parameter order, so unscoped dependencies would
    // yield new objects each time.
    return provideConnectionManager(module, absServiceProvider.get(), applicationProvider.get(), parametersManagerProvider.get(), remoteParametersProvider.get(), encryptionProvider.get());
  }

  public static ConnectionManagerFactory create(AppModule2 module,
      Provider<ABSService> absServiceProvider, Provider<Application> applicationProvider,
      Provider<RemoteParametersManager> parametersManagerProvider,
      Provider<FileInfoResolver> remoteParametersProvider,
      Provider<MessageRepository> encryptionProvider) {
    // Static entry point equivalent to the constructor, for callers that build the factory without
    // naming it directly.
    return new ConnectionManagerFactory(module, absServiceProvider, applicationProvider, parametersManagerProvider, remoteParametersProvider, encryptionProvider);
  }

  public static AttachmentManager provideConnectionManager(AppModule2 instance,
      ABSService absService, Application application,
      RemoteParametersManager parametersManager, FileInfoResolver remoteParameters,
      MessageRepository encryption) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of letting null flow into consumers.
    return Preconditions.checkNotNull(instance.provideConnectionService(absService, application, parametersManager, remoteParameters, encryption), "Cannot return null from a non-@Nullable @Provides method");
  }
}
