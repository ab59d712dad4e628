package app.calls.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment_ViewBinding;

/**
 * Butter Knife click listener for the hold-and-accept control on the incoming-call screen.
 * DebouncingOnClickListener ignores repeat clicks until its reset runs, and each click it handles
 * calls the fragment's onHoldAndAcceptButtonPressed with the clicked view.
 */
public class ReceiveCallHoldAcceptListener extends DebouncingOnClickListener {
    public final ReceiveIncomingCallFragment_ViewBinding binding;
    public final ReceiveIncomingCallFragment fragment;

    public ReceiveCallHoldAcceptListener(ReceiveIncomingCallFragment_ViewBinding binding, ReceiveIncomingCallFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onHoldAndAcceptButtonPressed(view);
    }
}
