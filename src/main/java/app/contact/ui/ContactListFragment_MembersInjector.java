/*
 * Dagger member injector for the contact list fragment. Each static method writes one dependency
 * directly into a fragment field. injectMembers assigns nothing, so the static methods must be
 * called for those fields to be set.
 */
package app.contact.ui;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import app.contract.ScreenTracker;
import app.enrollment.ContactManager;

import dagger.MembersInjector;

public final class ContactListFragment_MembersInjector implements MembersInjector<ContactListFragment> {

  @Override
  public void injectMembers(ContactListFragment instance) {
    // Members are set through the static inject methods.
  }

  /**
   * The contact manager is stored in the field contactRepository.
   */
  public static void injectPresenter(ContactListFragment instance, ContactManager presenter) {
    instance.contactRepository = presenter;
  }

  public static void injectPreferences(ContactListFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The screen tracker, passed in as settings, is stored in the field navigator.
   */
  public static void injectSettings(ContactListFragment instance, ScreenTracker settings) {
    instance.navigator = settings;
  }

  public static void injectFloatingActionButtonHandler(ContactListFragment instance,
      FloatingActionButtonHandler floatingActionButtonHandler) {
    instance.fabHandler = floatingActionButtonHandler;
  }

  public static void injectRemoteParametersManager(ContactListFragment instance,
      RemoteParametersManager remoteParametersManager) {
    instance.remoteParameters = remoteParametersManager;
  }
}
