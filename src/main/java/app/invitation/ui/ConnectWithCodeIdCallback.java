/*
 * Receives the result of an invitation id request started by ConnectWithCodeRunnable. When the
 * result is OK, it shows the new id on that runnable's fragment.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

import java.math.BigInteger;

import app.dialogs.AbstractResultCallback;

public class ConnectWithCodeIdCallback extends AbstractResultCallback {
    public final ConnectWithCodeRunnable parent;

    public ConnectWithCodeIdCallback(ConnectWithCodeRunnable parent) {

        this.parent = parent;
    }

    @Override
    public void onInvitationId(BigInteger invitationId, ABSResultCodes rc) {
        // The base class handling runs first for every result code. Only an OK code goes on to
        // display the id, so on any other code nothing is shown here.
        super.onInvitationId(invitationId, rc);
        if (ABSResultCodes.OK == rc) {
            ConnectWithCodeFragment.displayCode(parent.fragment,invitationId);
        }
    }
}
