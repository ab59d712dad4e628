/*
 * Puts a RecoveryViewModel into an ActivationCodeFragment's enrollmentState field. injectMembers
 * asks the provider for a value and passes it to the static setter, which can also be called on
 * its own without an injector instance.
 */
package app.enrollment.ui;

import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;

import app.enrollment.RecoveryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationCodeFragmentMembersInjector implements MembersInjector<ActivationCodeFragment> {
  @Override
  public void injectMembers(ActivationCodeFragment instance) {
    injectEnrollmentState(instance, enrollmentStateProvider.get());
  }

  /**
   * The provider is kept instead of a value, so each injectMembers call uses whatever the provider
   * returns at that moment.
   */
  private final Provider<RecoveryViewModel> enrollmentStateProvider;

  public ActivationCodeFragmentMembersInjector(
      Provider<RecoveryViewModel> enrollmentStateProvider) {

    this.enrollmentStateProvider = enrollmentStateProvider;
  }

  public static void injectEnrollmentState(ActivationCodeFragment instance,
      RecoveryViewModel enrollmentState) {
    instance.enrollmentState = enrollmentState;
  }
}
