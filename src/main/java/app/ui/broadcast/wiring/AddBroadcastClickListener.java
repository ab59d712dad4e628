/*
 * Butter Knife click listener for the add button on the broadcast list screen.
 * DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, and each
 * handled click calls the fragment's onAddItemPressed with the clicked view.
 */
package app.ui.broadcast.wiring;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment_ViewBinding;

public class AddBroadcastClickListener extends DebouncingOnClickListener {
    public final BroadcastMessageListFragment_ViewBinding binding;
    public final BroadcastMessageListFragment fragment;

    public AddBroadcastClickListener(BroadcastMessageListFragment_ViewBinding binding, BroadcastMessageListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddItemPressed(view);
    }
}
