/*
 * Runs the invitation id request for the connect-with-code fragment. The result comes back through
 * ConnectWithCodeIdCallback, which shows the id.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

public class ConnectWithCodeRunnable implements Runnable {
    public final ConnectWithCodeFragment fragment;

    public ConnectWithCodeRunnable(ConnectWithCodeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.invitationManager.requestInvitationId(new ConnectWithCodeIdCallback(this));
    }
}
