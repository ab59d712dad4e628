/*
 * Handles the result of inviting a contact picked from the search results. On success it updates
 * the result list, tells the user, and leaves the search screen. On any other code it posts an
 * alert.
 */
package app.invitation.ui;

import android.widget.Toast;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;

import app.dialogs.AbstractResultCallback;

public class ContactInviteResultCallback extends AbstractResultCallback {
    public final ContactAddDialogListener parent;

    public ContactInviteResultCallback(ContactAddDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ABSResultCodes rc) {
        super.onFailure(rc);

        if (rc == ABSResultCodes.OK) {
            ContactSearchFragment.getAdapter(parent.fragment).markContactAdded(parent.contact);
            Toast.makeText(parent.fragment.getActivity(), parent.fragment.getString(R.string.global_alert_invitation_sent), Toast.LENGTH_SHORT).show();
            // The row is marked as added and the toast is shown before the screen is left through
            // the back action, so both run while the fragment is still attached.
            parent.fragment.getActivity().onBackPressed();
        } else {
            parent.fragment.showInvitationResult(rc);
        }
    }
}
