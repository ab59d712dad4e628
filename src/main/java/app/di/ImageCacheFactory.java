/*
 * Produces a RingerController from AppModule2.provideStorage, fed by the Application and
 * SharedPreferences providers. get() resolves both and hands them, with the stored module, to the
 * static provideImageCache. That method returns the module's result or throws NullPointerException
 * if it is null.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.messaging.audio.RingerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a RingerController from AppModule2.provideStorage, given the Application and
 * SharedPreferences.
 */
public final class ImageCacheFactory implements Factory<RingerController> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public ImageCacheFactory(AppModule2 module, Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RingerController get() {
    // The Application is resolved before the SharedPreferences, following Java's left-to-right
    // argument order.
    return provideImageCache(module, applicationProvider.get(), preferencesProvider.get());
  }

  public static ImageCacheFactory create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ImageCacheFactory(module, applicationProvider, preferencesProvider);
  }

  /**
   * The argument order here matches provideStorage(application, preferences). The two types
   * differ, so swapping them would not compile.
   */
  public static RingerController provideImageCache(AppModule2 instance, Application application,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideStorage(application, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
