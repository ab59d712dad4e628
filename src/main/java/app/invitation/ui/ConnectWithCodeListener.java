/*
 * Listens to the masked invitation code input and copies each extracted value into the
 * connect-with-code fragment. The value is stored whether or not the validity flag is set.
 */
package app.invitation.ui;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;

public class ConnectWithCodeListener implements com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener {

    public final ConnectWithCodeFragment fragment;

    public ConnectWithCodeListener(ConnectWithCodeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(boolean isInvitationValid, @NonNull String invitationId) {
        ConnectWithCodeFragment.setInvitationId(fragment, invitationId);
    }
}
