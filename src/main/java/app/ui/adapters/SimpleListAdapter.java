/*
 * Displays call history items in a single row layout. onCreateViewHolder inflates a
 * CallDetailListItemBinding row and wraps it in SimpleListViewHolder. onBindViewHolder then hands
 * that holder the CallHistoryItem at its position.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.CallHistoryItem;
import app.ui.binding.CallDetailListItemBinding;

import java.util.List;

public class SimpleListAdapter
        extends RecyclerView.Adapter<SimpleListAdapter.SimpleListViewHolder> {

    /**
     * The caller's list is kept as given, and getItemCount reads its size on every call.
     */
    public List<CallHistoryItem> items;

    public class SimpleListViewHolder extends RecyclerView.ViewHolder {

        public final CallDetailListItemBinding binding;

        public SimpleListViewHolder(CallDetailListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(CallHistoryItem aItem) {
            binding.setItem(aItem);
            // Pushes the item into the views at once, so a recycled row never keeps showing the
            // previous item.
            binding.executePendingBindings();
        }
    }

    public SimpleListAdapter(List<CallHistoryItem> items) {
        this.items = items;
    }

    @Override
    public SimpleListViewHolder onCreateViewHolder(ViewGroup parent, int aType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflated against the parent but not attached to it, so RecyclerView can add the row
        // itself.
        CallDetailListItemBinding binding =
                CallDetailListItemBinding.inflate(inflater, parent, false);

        return new SimpleListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SimpleListViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
