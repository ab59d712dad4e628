package app.calls.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment_ViewBinding;

/**
 * Butter Knife click listener for the accept button on the incoming-call screen.
 * DebouncingOnClickListener ignores repeat clicks until its posted reset runs, and each accepted
 * click calls the fragment's onAcceptButtonPressed with the clicked view.
 */
public class ReceiveCallAcceptListener extends DebouncingOnClickListener {
    public final ReceiveIncomingCallFragment_ViewBinding binding;
    public final ReceiveIncomingCallFragment fragment;

    public ReceiveCallAcceptListener(ReceiveIncomingCallFragment_ViewBinding binding, ReceiveIncomingCallFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAcceptButtonPressed(view);
    }
}
