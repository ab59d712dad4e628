/*
 * Keeps a broadcast list fragment's wrapped items in step with an observable list of broadcast
 * lists. An insert appends a wrapper and hides the empty-state layout. A removal prunes wrappers
 * whose item is gone and shows that layout once nothing is left. Both hand the whole wrapper list
 * to the adapter again. Change and move notifications do nothing.
 */
package app.ui.broadcast.wiring;

import android.view.View;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import app.model.parcel.BroadcastMessageList;
import app.ui.items.wrapper.ItemWrapper;

import java.util.List;

public class BroadcastListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<BroadcastMessageList>> {
    public final BroadcastMessageListFragment fragment;

    public BroadcastListChangeCallback(BroadcastMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ObservableList<BroadcastMessageList> sender) {
    }

    @Override
    public void onItemRangeChanged(ObservableList<BroadcastMessageList> sender, int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeInserted(ObservableList<BroadcastMessageList> sender, int positionStart, int itemCount) {
        // Wraps the item at positionStart and appends the wrapper at the end of the fragment's
        // list. The adapter then receives the full list rather than a ranged update.
        BroadcastMessageListFragment.getBroadcastLists(this.fragment).add(new ItemWrapper(sender.get(positionStart)));
        BroadcastMessageListFragment.getAdapter(this.fragment).replaceItems(BroadcastMessageListFragment.getBroadcastLists(this.fragment));
        this.fragment.emptyListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemRangeMoved(ObservableList<BroadcastMessageList> sender, int fromPosition, int toPosition, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(ObservableList<BroadcastMessageList> sender, int positionStart, int itemCount) {
        // Drop every wrapper whose list is no longer in the observed list
        List<ItemWrapper> wrappers = (List<ItemWrapper>) BroadcastMessageListFragment.getBroadcastLists(this.fragment);
        // Removal is decided by membership in sender rather than by the reported range. With
        // wrappers for A, B and C and sender now holding A and C, only B's wrapper is removed.
        // contains uses equals.
        for (int i = wrappers.size() - 1; i >= 0; i--) {
            if (!sender.contains(wrappers.get(i).getItem())) {
                // Iterating by index from the end keeps removal safe while the loop continues.
                wrappers.remove(i);
            }
        }

        BroadcastMessageListFragment.getAdapter(this.fragment).replaceItems(BroadcastMessageListFragment.getBroadcastLists(this.fragment));
        // The empty-state layout is only made visible here. If items remain, its visibility is
        // left as it was.
        if (BroadcastMessageListFragment.getBroadcastLists(this.fragment).isEmpty()) {
            this.fragment.emptyListLayout.setVisibility(View.VISIBLE);
        }
    }
}
