/*
 * Dagger MembersInjector for CallDetailFragment. Four providers come in through the constructor,
 * and injectMembers asks each for one instance and writes it straight into a public field of the
 * fragment through a static helper. Helper names and field names differ, so trace a dependency by
 * its type: the ItemRepository goes to callLogRepository, the ContactManager to contactRepository,
 * the CallHistoryManager to callLogManager and the FloatingActionButtonHandler to fabHandler.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import d.d.a.f.repository.ItemRepository;
import app.enrollment.CallHistoryManager;
import app.enrollment.ContactManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallDetailFragment_MembersInjector implements MembersInjector<CallDetailFragment> {
  private final Provider<ItemRepository> mViewModelFactoryProvider;
  private final Provider<ContactManager> mCallRepositoryProvider;
  private final Provider<CallHistoryManager> mCallCoordinatorProvider;
  private final Provider<FloatingActionButtonHandler> mFabHandlerProvider;

  public CallDetailFragment_MembersInjector(Provider<ItemRepository> mViewModelFactoryProvider,
      Provider<ContactManager> mCallRepositoryProvider,
      Provider<CallHistoryManager> mCallCoordinatorProvider,
      Provider<FloatingActionButtonHandler> mFabHandlerProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mCallRepositoryProvider = mCallRepositoryProvider;
    this.mCallCoordinatorProvider = mCallCoordinatorProvider;
    this.mFabHandlerProvider = mFabHandlerProvider;
  }

  /**
   * Each provider's get() runs once per fragment, in field declaration order. A provider bound as
   * a singleton gives every fragment the same object.
   */
  @Override
  public void injectMembers(final CallDetailFragment instance) {
    injectViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectCallRepository(instance, mCallRepositoryProvider.get());
    injectCallCoordinator(instance, mCallCoordinatorProvider.get());
    injectFabHandler(instance, mFabHandlerProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field without going through the other
   * providers.
   */
  public static void injectViewModelFactory(final CallDetailFragment instance,
      final ItemRepository callLogRepository) {
    instance.callLogRepository = callLogRepository;
  }

  public static void injectCallRepository(final CallDetailFragment instance,
      final ContactManager contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectCallCoordinator(final CallDetailFragment instance,
      final CallHistoryManager callLogManager) {
    instance.callLogManager = callLogManager;
  }

  public static void injectFabHandler(final CallDetailFragment instance,
      final FloatingActionButtonHandler fabHandler) {
    instance.fabHandler = fabHandler;
  }
}
