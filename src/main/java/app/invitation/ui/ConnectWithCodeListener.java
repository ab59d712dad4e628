package app.invitation.ui;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

/**
 * Receives an invitation id and stores it on the fragment through ConnectWithCodeFragment's static
 * setter.
 */
public class ConnectWithCodeListener implements d.k.a.a_2.a_3 {

    public final ConnectWithCodeFragment fragment;

    public ConnectWithCodeListener(ConnectWithCodeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void a(boolean isInvitationValid, @NonNull String invitationId) {
        ConnectWithCodeFragment.setInvitationId(fragment, invitationId);
    }
}
