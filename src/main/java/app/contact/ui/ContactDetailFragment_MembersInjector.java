/*
 * Dagger member injector for the contact detail fragment. Each static method writes one dependency
 * straight into a fragment field. injectMembers assigns nothing, so the static methods must be
 * called for those fields to be filled.
 */
package app.contact.ui;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import app.enrollment.ContactManager;

import dagger.MembersInjector;

public final class ContactDetailFragment_MembersInjector implements MembersInjector<ContactDetailFragment> {

  @Override
  public void injectMembers(ContactDetailFragment instance) {
    // Members are set through the static inject methods.
  }

  /**
   * Despite the parameter name, the contact manager is stored in the field contactRepository.
   */
  public static void injectPresenter(ContactDetailFragment instance, ContactManager presenter) {
    instance.contactRepository = presenter;
  }

  public static void injectPreferences(ContactDetailFragment instance,
      SharedPreferences preferences) {
    instance.sharedPreferences = preferences;
  }

  public static void injectFloatingActionButtonHandler(ContactDetailFragment instance,
      FloatingActionButtonHandler floatingActionButtonHandler) {
    instance.fabHandler = floatingActionButtonHandler;
  }
}
