/*
 * Shows an invitation id on the connect-with-code screen. The content view's description is set to
 * the id label string, then a line break, then the id itself.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

public class ShowInvitationIdRunnable implements Runnable {
    public final ConnectWithCodeFragment fragment;
    public final String invitationId;

    public ShowInvitationIdRunnable(ConnectWithCodeFragment fragment, String invitationId) {

        this.fragment = fragment;
        this.invitationId = invitationId;
    }

    @Override
    public void run() {
        fragment.contentView.setDescription(fragment.getString(R.string.contact_invitation_id_output) + "\n" + invitationId);
    }
}
