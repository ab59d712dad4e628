/*
 * Butter Knife click listener for the send button on the broadcast message screen.
 * DebouncingOnClickListener ignores repeat clicks until its posted reset runs, and each handled
 * click calls the fragment's onSendButtonPressed with the clicked view.
 */
package app.ui.broadcast.wiring;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment_ViewBinding;

public class SendButtonClickListener extends DebouncingOnClickListener {
    public final BroadcastMessageFragment_ViewBinding binding;
    public final BroadcastMessageFragment fragment;

    public SendButtonClickListener(BroadcastMessageFragment_ViewBinding binding, BroadcastMessageFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSendButtonPressed(view);
    }
}
