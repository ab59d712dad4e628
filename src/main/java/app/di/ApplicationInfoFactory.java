/*
 * Produces a ContactManager from AppModule2.provideActivationStore, which takes only the
 * Application. get() resolves the Application provider on each call. Both get() and the static
 * helper reject a null return with a NullPointerException carrying the fixed message.
 */
package app.di;

import android.app.Application;

import app.enrollment.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationInfoFactory implements Factory<ContactManager> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public ApplicationInfoFactory(
      AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    // The provider is stored unresolved, so building this factory does not yet need an Application
    // to be available.
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactManager get() {
    return Preconditions.checkNotNull(
        module.provideActivationStore(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationInfoFactory create(
      AppModule2 module, Provider<Application> applicationProvider) {
    return new ApplicationInfoFactory(module, applicationProvider);
  }

  public static ContactManager provideActivationStore(AppModule2 module, Application application) {
    return Preconditions.checkNotNull(
        module.provideActivationStore(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
