package app.ui.broadcast.wiring;

import android.view.View;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import app.model.parcel.BroadcastMessageList;
import app.ui.items.wrapper.ItemWrapper;

import java.util.List;

/**
 * Keeps the fragment's wrapper list and adapter in step with the observed broadcast lists.
 */
public class BroadcastListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<BroadcastMessageList>> {
    public final BroadcastMessageListFragment fragment;

    public BroadcastListChangeCallback(BroadcastMessageListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Whole-list, range-changed and moved events are ignored. Only inserts and removals update the
     * wrappers.
     */
    @Override
    public void onChanged(ObservableList<BroadcastMessageList> sender) {
    }

    @Override
    public void onItemRangeChanged(ObservableList<BroadcastMessageList> sender, int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeInserted(ObservableList<BroadcastMessageList> sender, int positionStart, int itemCount) {
        // Only sender.get(positionStart) is wrapped and appended, whatever itemCount is. A new
        // item means the list is non-empty, so the empty layout is hidden.
        BroadcastMessageListFragment.getBroadcastLists(this.fragment).add(new ItemWrapper(sender.get(positionStart)));
        BroadcastMessageListFragment.getAdapter(this.fragment).replaceItems(BroadcastMessageListFragment.getBroadcastLists(this.fragment));
        this.fragment.emptyListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemRangeMoved(ObservableList<BroadcastMessageList> sender, int fromPosition, int toPosition, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(ObservableList<BroadcastMessageList> sender, int positionStart, int itemCount) {
        // Drop the first wrapper whose list is no longer in the observed list
        for (ItemWrapper item : (List<ItemWrapper>) BroadcastMessageListFragment.getBroadcastLists(this.fragment)) {
            // A match uses sender.contains, so it depends on the items' equals.
            if (!sender.contains(item.getItem())) {
                BroadcastMessageListFragment.getBroadcastLists(this.fragment).remove(item);
                // The loop ends right after the removal, so it never keeps iterating a list it has
                // just modified. At most one wrapper goes per event.
                break;
            }
        }

        BroadcastMessageListFragment.getAdapter(this.fragment).replaceItems(BroadcastMessageListFragment.getBroadcastLists(this.fragment));
        // The empty layout is shown again only when the last wrapper has been removed.
        if (BroadcastMessageListFragment.getBroadcastLists(this.fragment).isEmpty()) {
            this.fragment.emptyListLayout.setVisibility(View.VISIBLE);
        }
    }
}
