/*
 * Handles the result of a favorite add or remove request. On OK it notifies the optional
 * modification listener and shows a toast only when a contact was added. Any other code is posted
 * as an AlertEvent on the default EventBus.
 */
package app.ui.bindings;

import android.content.Context;
import android.widget.Toast;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.interfaces.ContactModificationListener;

import app.dialogs.AbstractResultCallback;
import app.event.AlertEvent;
import app.model.SipContact;

public class FavoriteModificationCallback extends AbstractResultCallback {
    public final MainActivity activity;
    public final ContactModificationListener listener;
    /**
     * True when the request added the contact to favorites; false when it removed it.
     */
    public final boolean fav;
    public final Context context;

    public FavoriteModificationCallback(MainActivity activity, ContactModificationListener selectedContactListener, boolean fav, Context context) {
        this.activity = activity;
        this.listener = selectedContactListener;
        this.fav = fav;
        this.context = context;
    }

    @Override
    public void onContactSuccess(SipContact contact, ABSResultCodes rc) {
        super.onContactSuccess(contact, rc);

        // Only OK counts as success; every other result code goes to the alert branch.
        if (rc == ABSResultCodes.OK) {
            // Without a listener nothing happens on success, not even the toast.
            if (this.listener != null) {
                if (this.fav) {
                    // No toast is shown for removal.
                    Toast.makeText(this.context, this.context.getString(R.string.contact_added_to_favorite), Toast.LENGTH_SHORT).show();
                }
                this.listener.onContactModified(ContactModificationListener.ModificationType.FAVORITE);
            }
        } else {
            // The alert is raised through the EventBus, so whichever subscriber is registered
            // shows it.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(rc.getRc()));
        }
    }
}
