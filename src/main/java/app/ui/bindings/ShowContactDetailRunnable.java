/*
 * Runnable posted to the UI thread that shows a prepared contact-detail fragment through the
 * activity's fragment navigator.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;

public class ShowContactDetailRunnable implements Runnable {
    public final ContactDetailResultCallback parent;
    public final ContactDetailFragment f;

    public ShowContactDetailRunnable(ContactDetailResultCallback parent, ContactDetailFragment f) {
        this.parent = parent;
        this.f = f;
    }

    @Override
    public void run() {
        // Reaches the activity through the parent callback and shows the fragment under
        // "Tag_ContactDetail".
        this.parent.activity.fragmentNavigator.showFragment(this.f, "Tag_ContactDetail");
    }
}
