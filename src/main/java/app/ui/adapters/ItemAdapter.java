/*
 * RecyclerView adapter that shows IconItem entries using a data-bound layout chosen by the caller.
 * Clicks on active items are reported to an ItemClickListener by item code. The constructor copies
 * the given list into its own ArrayList, so later changes to the caller's list do not show up;
 * setItem is the way to change an entry. Each view holder binds an item's view model and installs
 * a click handler only when the item is active.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.model2.IconItem;
import app.ui.binding.IconTextItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public List<IconItem> items;
    public int layoutId;

    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int itemId);
    }

    public ItemAdapter(final ItemClickListener listener, @NonNull Context context, @LayoutRes int layoutId, @NonNull List<IconItem> items) {
        this.listener = listener;
        this.layoutId = layoutId;
        // The adapter works on its own copy of the list. An empty input gives an adapter with zero
        // rows.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    public static ItemClickListener getListener(ItemAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id passed to the constructor. That layout must produce an
        // IconTextItemBinding, or the assignment fails with ClassCastException.
        IconTextItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Replaces the entry at the given position. An index outside 0..size-1 throws
     * IndexOutOfBoundsException from List.set, and the whole list is redrawn rather than one row.
     */
    public void setItem(int position, IconItem item) {
        this.items.set(position, item);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final IconTextItemBinding binding;

        public ItemViewHolder(IconTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(IconItem item) {
            if (item.isActive()) {
                itemView.setOnClickListener(new ItemClickHandler(item));
            } else {
                // A recycled view must not keep the listener of a previously bound item
                itemView.setOnClickListener(null);
            }
            binding.setViewModel(item);
            // Applies the new model right away, so a recycled row does not briefly show the
            // previous item's values.
            binding.executePendingBindings();
        }
    }

    public class ItemClickHandler implements View.OnClickListener {
        public IconItem item;

        public ItemClickHandler(IconItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Reports the item's own code rather than its row position.
            ItemAdapter.getListener(ItemAdapter.this).onItemClick(item.getCode());
        }
    }
}
