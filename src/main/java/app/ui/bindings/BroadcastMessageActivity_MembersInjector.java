/*
 * Dagger members injector for BroadcastMessageActivity with a single dependency. injectMembers
 * resolves the ScreenTracker provider and writes the result into the maskState field through the
 * static setter.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.BroadcastMessageActivity;

import app.contract.ScreenTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastMessageActivity_MembersInjector implements MembersInjector<BroadcastMessageActivity> {
  @Override
  public void injectMembers(BroadcastMessageActivity instance) {
    injectMaskState(instance, maskStateProvider.get());
  }

  /**
   * The field is named maskState but holds a ScreenTracker.
   */
  public static void injectMaskState(BroadcastMessageActivity instance, ScreenTracker maskState) {
    instance.maskState = maskState;
  }

  private final Provider<ScreenTracker> maskStateProvider;

  public BroadcastMessageActivity_MembersInjector(Provider<ScreenTracker> maskStateProvider) {
    this.maskStateProvider = maskStateProvider;
  }
}
