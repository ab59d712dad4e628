/*
 * Dagger MembersInjector for CallHistoryFragment. injectMembers takes one instance from each of
 * its two providers and writes it into a public field of the fragment. The ContactManager ends up
 * in contactRepository. The CallHistoryManager ends up in callLogRepository, the field on which
 * CallHistoryDialogListener calls clearHistory and CallGroupDeleteDialogListener calls
 * removeCalls.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;

import app.enrollment.CallHistoryManager;
import app.enrollment.ContactManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallHistoryFragment_MembersInjector implements MembersInjector<CallHistoryFragment> {
  private final Provider<ContactManager> mCallRepositoryProvider;
  private final Provider<CallHistoryManager> mCallCoordinatorProvider;

  public CallHistoryFragment_MembersInjector(Provider<ContactManager> mCallRepositoryProvider,
      Provider<CallHistoryManager> mCallCoordinatorProvider) {
    this.mCallRepositoryProvider = mCallRepositoryProvider;
    this.mCallCoordinatorProvider = mCallCoordinatorProvider;
  }

  @Override
  public void injectMembers(final CallHistoryFragment instance) {
    injectCallRepository(instance, mCallRepositoryProvider.get());
    injectCallCoordinator(instance, mCallCoordinatorProvider.get());
  }

  public static void injectCallRepository(final CallHistoryFragment instance,
      final ContactManager contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectCallCoordinator(final CallHistoryFragment instance,
      final CallHistoryManager callLogRepository) {
    instance.callLogRepository = callLogRepository;
  }
}
