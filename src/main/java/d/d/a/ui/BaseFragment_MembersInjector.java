/*
 * Dagger MembersInjector for BaseFragment. It holds one provider, and each injectMembers call
 * writes that provider's get() result into the fragment's public stateMachine field, the field
 * BaseFragment.onCreate then checks and registers with.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ApplicationStateMachine> mStateMachineProvider;

  public BaseFragment_MembersInjector(Provider<ApplicationStateMachine> mStateMachineProvider) {
    this.mStateMachineProvider = mStateMachineProvider;
  }

  @Override
  public void injectMembers(final BaseFragment instance) {
    injectStateMachine(instance, mStateMachineProvider.get());
  }

  public static void injectStateMachine(final BaseFragment instance,
      final ApplicationStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }
}
