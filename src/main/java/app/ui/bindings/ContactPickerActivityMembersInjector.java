/*
 * Static setters that store a contact manager and shared preferences into a
 * ContactPickerActivity's contactRepository and preferences3 fields.
 */
package app.ui.bindings;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.activities.ContactPickerActivity;

import app.enrollment.ContactManager;

public final class ContactPickerActivityMembersInjector {
    public static void injectContactRepository(ContactPickerActivity instance,
                                        ContactManager contactRepository) {
        instance.contactRepository = contactRepository;
    }

    public static void injectPreferences(ContactPickerActivity instance, SharedPreferences preferences) {
        // The preferences go into preferences3, a field name the method does not mention.
        instance.preferences3 = preferences;
    }
}
