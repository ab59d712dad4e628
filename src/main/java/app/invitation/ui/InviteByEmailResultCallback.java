/*
 * Handles the outcome of sending an email invitation. The result code arrives through onFailure,
 * and this override handles both the success case and the error case there.
 */
package app.invitation.ui;

import android.widget.Toast;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;

import app.dialogs.AbstractResultCallback;

public class InviteByEmailResultCallback extends AbstractResultCallback {
    public final InviteByEmailFragment fragment;

    public InviteByEmailResultCallback(InviteByEmailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFailure(ABSResultCodes rc) {
        super.onFailure(rc);

        // On OK it clears the address field and shows a short toast saying the invitation was
        // sent. Any other code goes to showInvitationResult, which posts the matching alert.
        if (ABSResultCodes.OK == rc) {
            fragment.emailAddress.setText("");
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.global_alert_invitation_sent), Toast.LENGTH_SHORT).show();
        } else {
            fragment.showInvitationResult(rc);
        }
    }
}
