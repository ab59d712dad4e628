/*
 * Handles the outcome of sending an invitation from the connect-with-code screen. The result code
 * arrives through onFailure, and this override handles both the success case and the error case
 * there.
 */
package app.invitation.ui;

import android.widget.Toast;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

import app.dialogs.AbstractResultCallback;

public class ConnectWithCodeResultCallback extends AbstractResultCallback {

    public final ConnectWithCodeFragment fragment;

    public ConnectWithCodeResultCallback(ConnectWithCodeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFailure(ABSResultCodes rc) {
        super.onFailure(rc);

        // On OK it clears the code field and shows a short toast saying the invitation was sent.
        // Any other code goes to showInvitationResult, which posts the matching alert.
        if (ABSResultCodes.OK == rc) {
            fragment.invitationCodeView.setText("");
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.global_alert_invitation_sent), Toast.LENGTH_SHORT).show();

        } else {
            fragment.showInvitationResult(rc);
        }
    }
}
