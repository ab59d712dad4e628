/*
 * Builds the FileInfoResolver binding by resolving the application and RemoteParametersManager
 * providers and passing both to AppModule2.provideRemoteParameters, then rejecting null.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.enrollment.FileInfoResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteParametersFactory2 implements Factory<FileInfoResolver> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<RemoteParametersManager> parametersManagerProvider;

  public RemoteParametersFactory2(AppModule2 module, Provider<Application> applicationProvider,
      Provider<RemoteParametersManager> parametersManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.parametersManagerProvider = parametersManagerProvider;
  }

  @Override
  public FileInfoResolver get() {
    // Both providers are read on every call, application first, and the module constructs a new
    // resolver each time.
    return provideRemoteParameters(module, applicationProvider.get(), parametersManagerProvider.get());
  }

  public static RemoteParametersFactory2 create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<RemoteParametersManager> parametersManagerProvider) {
    // Static counterpart of the constructor taking the same three arguments.
    return new RemoteParametersFactory2(module, applicationProvider, parametersManagerProvider);
  }

  public static FileInfoResolver provideRemoteParameters(AppModule2 instance,
      Application application, RemoteParametersManager parametersManager) {
    // A null from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemoteParameters(application, parametersManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
