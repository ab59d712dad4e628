/*
 * Provides an IFeatureValidationService straight from AppModule2.provideFeatureValidation, which
 * takes no arguments, so only the module is stored. Each get() call asks the module again and
 * throws NullPointerException if it returns null. The static provideFeatureValidation offers the
 * same call without a factory instance.
 */
package app.di;

import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureValidationFactory implements Factory<IFeatureValidationService> {
  public final AppModule2 module;

  public FeatureValidationFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public IFeatureValidationService get() {
    return Preconditions.checkNotNull(
        module.provideFeatureValidation(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeatureValidationFactory create(AppModule2 module) {
    return new FeatureValidationFactory(module);
  }

  public static IFeatureValidationService provideFeatureValidation(AppModule2 module) {
    return Preconditions.checkNotNull(
        module.provideFeatureValidation(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
