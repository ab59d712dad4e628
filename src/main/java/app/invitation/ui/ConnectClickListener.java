/*
 * Forwards a debounced click to the connect-with-code fragment's connect handler. The
 * DebouncingOnClickListener base class filters the clicks, and each click it lets through reaches
 * doClick, which passes the clicked view on to onConnectPressed.
 */
package app.invitation.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment_ViewBinding;

public class ConnectClickListener extends DebouncingOnClickListener {
    public final ConnectWithCodeFragment_ViewBinding binding;
    public final ConnectWithCodeFragment fragment;

    public ConnectClickListener(ConnectWithCodeFragment_ViewBinding binding, ConnectWithCodeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onConnectPressed(view);
    }
}
