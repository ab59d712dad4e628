/*
 * Produces a CallHistoryManager. At each get() call it resolves the Application and passes it,
 * with the stored AppModule2, to the static provideStorage, which calls provideContactStore and
 * throws NullPointerException if that returns null.
 */
package app.di;

import android.app.Application;

import app.enrollment.CallHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CallHistoryManager by passing the Application to AppModule2.provideContactStore.
 */
public final class StorageFactory implements Factory<CallHistoryManager> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public StorageFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CallHistoryManager get() {
    return provideStorage(module, applicationProvider.get());
  }

  public static StorageFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    return new StorageFactory(module, applicationProvider);
  }

  public static CallHistoryManager provideStorage(AppModule2 instance, Application application) {
    // The exception message is fixed text and does not name CallHistoryManager, so a stack trace
    // is needed to tell which binding returned null.
    return Preconditions.checkNotNull(instance.provideContactStore(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
