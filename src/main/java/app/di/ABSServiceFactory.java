/*
 * Turns three resolved dependencies into a BugReporter and never hands on a null. The module's
 * result passes through Preconditions.checkNotNull, so a null becomes a NullPointerException
 * carrying the fixed message. The static provideRegistration runs the same module call and check
 * for callers that already hold the three values. Nothing is cached here, so every get() call runs
 * the module method again.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.abs.api.ABSService;

import app.contract.BugReporter;
import app.enrollment.FileInfoResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BugReporter through provideRegistration, using the Application, ABSService and
 * FileInfoResolver providers.
 */
public final class ABSServiceFactory implements Factory<BugReporter> {
  /**
   * Module that does the actual construction. It is not checked for null here, so a null module
   * fails only once get() calls it.
   */
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<ABSService> absServiceProvider;

  public final Provider<FileInfoResolver> fileInfoResolverProvider;

  public ABSServiceFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<ABSService> absServiceProvider,
      Provider<FileInfoResolver> fileInfoResolverProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.absServiceProvider = absServiceProvider;
    this.fileInfoResolverProvider = fileInfoResolverProvider;
  }

  @Override
  public BugReporter get() {
    // The providers are resolved only at this point and not in the constructor. Java evaluates the
    // arguments left to right, so the Application is fetched first and the FileInfoResolver last.
    return Preconditions.checkNotNull(
        module.provideRegistration(
            applicationProvider.get(), absServiceProvider.get(), fileInfoResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ABSServiceFactory create(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<ABSService> absServiceProvider,
      Provider<FileInfoResolver> fileInfoResolverProvider) {
    return new ABSServiceFactory(
        module, applicationProvider, absServiceProvider, fileInfoResolverProvider);
  }

  public static BugReporter provideRegistration(
      AppModule2 module,
      Application application,
      ABSService absService,
      FileInfoResolver fileInfoResolver) {
    return Preconditions.checkNotNull(
        module.provideRegistration(application, absService, fileInfoResolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
