/*
 * Produces a NotificationManager2. At each get() call it resolves the Application and passes it,
 * with the stored AppModule2, to the static provideTaskManager, which calls provideNotifications
 * and throws NullPointerException if that returns null.
 */
package app.di;

import android.app.Application;

import app.enrollment.NotificationManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a NotificationManager2 by passing the Application to AppModule2.provideNotifications.
 */
public final class TaskManagerFactory implements Factory<NotificationManager2> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public TaskManagerFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager2 get() {
    // The Application provider is queried on every call, and this factory does not cache its
    // value.
    return provideTaskManager(module, applicationProvider.get());
  }

  public static TaskManagerFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    // Equivalent to calling the constructor directly.
    return new TaskManagerFactory(module, applicationProvider);
  }

  public static NotificationManager2 provideTaskManager(AppModule2 instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideNotifications(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
