/*
 * Dagger factory that returns the OTP service by asking the module for it on each get() call, with
 * no caching here.
 */
package com.ralvetro.crypttalk.abs.dagger;

import com.ralvetro.crypttalk.abs.otp.OTPService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ABSModule_ProvidesOTPServiceFactory implements Factory<OTPService> {
  public final ABSModule module;

  public ABSModule_ProvidesOTPServiceFactory(ABSModule module) {
    this.module = module;
  }

  @Override
  public OTPService get() {
    return providesOTPService(module);
  }

  public static ABSModule_ProvidesOTPServiceFactory create(ABSModule module) {
    return new ABSModule_ProvidesOTPServiceFactory(module);
  }

  /** Proxies {@link ABSModule#providesOTPService}. */
  public static OTPService providesOTPService(ABSModule instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // handed to callers.
    return Preconditions.checkNotNull(
        instance.providesOTPService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
