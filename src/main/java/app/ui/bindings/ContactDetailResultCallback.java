/*
 * Handles the result of a contact-details request for MainActivity. On success it builds a detail
 * fragment, clears the current fragment's transitions and posts the display to the UI thread. On
 * failure it shows a network error box with the numeric result code.
 */
package app.ui.bindings;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.utils.MessageBox;

import app.dialogs.AbstractResultCallback;
import app.model.DetailedContact;

public class ContactDetailResultCallback extends AbstractResultCallback {
    public final MainActivity activity;
    public final Context context;

    public ContactDetailResultCallback(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onContactDetails(DetailedContact contact, ABSResultCodes rc) {
        // Runs the base class handling before reacting to the result code.
        super.onContactDetails(contact, rc);

        if (rc == ABSResultCodes.OK) {
            ContactDetailFragment f = ContactDetailFragment.newInstance(contact);
            Fragment curr = this.activity.fragmentNavigator.getCurrentFragment();

            // Nulling both transitions means the current fragment disappears, and later reappears,
            // without an animation.
            curr.setExitTransition(null);
            curr.setReenterTransition(null);
            // The fragment is created here, but the navigator switch happens on the UI thread
            // through ShowContactDetailRunnable.
            this.activity.runOnUiThread(new ShowContactDetailRunnable(this, f));
        } else {
            // Any code other than OK, including timeouts or server errors, lands here with its
            // numeric value shown.
            MessageBox.showErrorCode(this.context, this.activity.getString(R.string.global_alert_network_error), rc.getRc(), new ContactDetailMessageBoxListener(this));
        }
    }
}
