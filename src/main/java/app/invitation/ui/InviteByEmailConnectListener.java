/*
 * Forwards a debounced click to the invite-by-email fragment's connect handler. The
 * DebouncingOnClickListener base class filters the clicks, and each click it lets through reaches
 * doClick, which passes the clicked view on to onConnectPressed.
 */
package app.invitation.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment_ViewBinding;

public class InviteByEmailConnectListener extends DebouncingOnClickListener {
    public final InviteByEmailFragment_ViewBinding binding;
    public final InviteByEmailFragment fragment;

    public InviteByEmailConnectListener(InviteByEmailFragment_ViewBinding binding, InviteByEmailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onConnectPressed(view);
    }
}
