/*
 * Puts a RecoveryViewModel into a SignInFragment's recoveryViewModel field. injectMembers takes a
 * value from the provider on each call and passes it to the static setter, which can also be used
 * without an injector instance.
 */
package app.enrollment.ui;

import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;

import app.enrollment.RecoveryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragmentMembersInjector implements MembersInjector<SignInFragment> {
  @Override
  public void injectMembers(SignInFragment instance) {
    injectRecoveryViewModel(instance, recoveryViewModelProvider.get());
  }

  /**
   * The provider is kept instead of a value, so each injection uses whatever the provider supplies
   * at that time.
   */
  private final Provider<RecoveryViewModel> recoveryViewModelProvider;

  public SignInFragmentMembersInjector(Provider<RecoveryViewModel> recoveryViewModelProvider) {

    this.recoveryViewModelProvider = recoveryViewModelProvider;
  }

  public static void injectRecoveryViewModel(SignInFragment instance,
      RecoveryViewModel recoveryViewModel) {
    instance.recoveryViewModel = recoveryViewModel;
  }
}
