/*
 * SortedList callback for the broadcast message list. It sorts with BroadcastMessageListAdapter's
 * comparator and forwards every insert, remove, move or change to the adapter as the matching
 * notification. Rows are matched by name, and their content is compared with equals.
 */
package app.ui.adapters.sorting;

import androidx.recyclerview.widget.SortedList;

import com.ralvetro.crypttalk.adapters.broadcastmessage.BroadcastMessageListAdapter;

import app.ui.items.wrapper.ItemWrapper;

public class BroadcastListCallback extends SortedList.Callback<ItemWrapper> {
    public final BroadcastMessageListAdapter adapter;

    public BroadcastListCallback(BroadcastMessageListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int compare(ItemWrapper b1, ItemWrapper b2) {
        // The comparator is looked up on every comparison, so ordering always follows the
        // adapter's current one.
        return BroadcastMessageListAdapter.getComparator().compare(b1, b2);
    }

    @Override
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public boolean areContentsTheSame(ItemWrapper oldItem, ItemWrapper newItem) {
        // A false result makes SortedList dispatch onChanged, so the row is rebound.
        return oldItem.equals(newItem);

    }

    @Override
    public boolean areItemsTheSame(ItemWrapper item1, ItemWrapper item2) {
        // Two wrappers with equal names count as the same row. item1's name must not be null, or
        // equals throws NullPointerException.
        return item1.getName()
                .equals(item2.getName());
    }
}
