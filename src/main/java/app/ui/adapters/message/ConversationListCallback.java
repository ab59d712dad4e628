/*
 * SortedList callback for the conversation list. Ordering comes from ConversationListAdapter's
 * comparator, and every insert, remove, move or change is forwarded to the adapter as the matching
 * RecyclerView notification. Identity is decided by the contact's customer id, while content
 * equality uses equals on the whole view model. So an item with the same customer id but different
 * fields is updated in place rather than added as a new row.
 */
package app.ui.adapters.message;

import androidx.recyclerview.widget.SortedList;

import com.ralvetro.crypttalk.adapters.message.ConversationListAdapter;

import app.model2.conversation.ConversationListItemViewModel;

public class ConversationListCallback extends SortedList.Callback<ConversationListItemViewModel> {
    public final ConversationListAdapter adapter;

    public ConversationListCallback(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ConversationListItemViewModel item1, ConversationListItemViewModel item2) {
        // The shared comparator is fetched on every comparison, so SortedList order always follows
        // whatever it returns.
        return ConversationListAdapter.getComparator().compare(item1, item2);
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
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public boolean areContentsTheSame(ConversationListItemViewModel oldItem, ConversationListItemViewModel newItem) {
        // Returning false makes SortedList report onChanged for that position, which triggers a
        // rebind.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(ConversationListItemViewModel item1, ConversationListItemViewModel item2) {
        // The item and contact must be non-null on both sides, and item1's customer id must be
        // non-null, or this chain throws NullPointerException.
        return item1.getItem()
                .getContact()
                .getCustomerId()
                .equals(item2.getItem()
                        .getContact()
                        .getCustomerId());
    }
}
