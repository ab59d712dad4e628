/*
 * Shows broadcast message lists in a RecyclerView backed by a SortedList whose callback is
 * BroadcastListCallback. Each row reports taps to the hosting fragment, which must implement
 * ItemActionListener. Each row's popup button opens an edit/delete menu, and the choice is also
 * forwarded to that fragment. replaceItems brings the sorted list in line with a new collection in
 * one batch.
 */
package com.ralvetro.crypttalk.adapters.broadcastmessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;

import app.ui.adapters.sorting.BroadcastListCallback;
import app.ui.adapters.sorting.NameComparator;
import app.model.parcel.BroadcastMessageList;
import app.ui.binding.BroadcastMessageListItemBinding;
import app.ui.items.wrapper.ItemWrapper;

import java.util.Comparator;
import java.util.List;

public class BroadcastMessageListAdapter extends RecyclerView.Adapter<BroadcastMessageListAdapter.ViewHolder> {
    /**
     * A single NameComparator shared by every adapter instance and returned by getComparator.
     */
    public final static Comparator<ItemWrapper> comparator = new NameComparator();
    public final SortedList<ItemWrapper> sortedItems;
    public Context context;
    public ItemActionListener listener;

    public static Comparator<ItemWrapper> getComparator() {
        return comparator;
    }

    public interface ItemActionListener {
        void onItemEdit(BroadcastMessageList list);
        void onItemDelete(BroadcastMessageList list);
        void onItemClick(BroadcastMessageList list);
    }

    public BroadcastMessageListAdapter(Fragment fragment, List<ItemWrapper> items) {
        // BroadcastListCallback is given this adapter so it can relay the sorted list's changes to
        // it. The list has to exist before the addAll below.
        this.sortedItems = new SortedList<>(ItemWrapper.class, new BroadcastListCallback(this));
        this.context = fragment.getContext();
        this.sortedItems.addAll(items);
        // Casting the fragment makes construction fail with ClassCastException if it does not
        // implement ItemActionListener.
        this.listener = (ItemActionListener) fragment;
    }

    @Override
    public int getItemCount() {
        return sortedItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final BroadcastMessageListItemBinding binding = BroadcastMessageListItemBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    public void replaceItems(List<ItemWrapper> items) {
        // Batching collects the removals and additions below so the callback is told about them
        // together when endBatchedUpdates runs.
        sortedItems.beginBatchedUpdates();

        // Walks backwards so removing the item at i does not shift the indexes still to be
        // visited, and membership uses List.contains (equals). Example: holding A, B, C and given
        // [B, D], i=2 drops C, i=1 keeps B and i=0 drops A. addAll then offers B and D to the
        // sorted list.
        for (int i = sortedItems.size() - 1; i >= 0; i--) {
            final ItemWrapper item = sortedItems.get(i);
            if(!items.contains(item)) {
                sortedItems.removeItemAt(i);
            }
        }
        sortedItems.addAll(items);

        sortedItems.endBatchedUpdates();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A fresh handler per bind carries the holder, not a fixed position, so the row it acts on
        // is looked up only when a menu item is picked.
        holder.popupMenuBtn.setOnClickListener(new PopupMenuHandler(holder));
        holder.bind(sortedItems.get(position));
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_popup)
        public ImageView popupMenuBtn;

        public final BroadcastMessageListItemBinding binding;

        public ViewHolder(BroadcastMessageListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(ItemWrapper wrapper) {
            // Captures this wrapper, so a click reports the item most recently bound to this row.
            itemView.setOnClickListener(new ItemClickListener(wrapper));
            binding.setViewModel(wrapper);
            binding.executePendingBindings();
        }
    }

    public class ItemClickListener implements View.OnClickListener {
        public ItemWrapper item;

        public ItemClickListener(ItemWrapper item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(item.getItem());
        }
    }


    @SuppressLint("RestrictedApi")
    public class PopupMenuHandler implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
        public RecyclerView.ViewHolder holder;
        /**
         * Reset to false on every popup open and set to true once onMenuItemClick processes a
         * selection.
         */
        public boolean menuOpen;

        public PopupMenuHandler(RecyclerView.ViewHolder holder) {
            this.holder = holder;
            this.menuOpen = false;
        }

        @Override
        public void onClick(View v) {
            menuOpen = false;
            PopupMenu popup = new PopupMenu(context, v);
            popup.setOnMenuItemClickListener(this);
            popup.getMenuInflater().inflate(R.menu.broadcast_message_popup_menu, popup.getMenu());

            // Showing through MenuPopupHelper with setForceShowIcon(true) makes the menu items'
            // icons visible. This helper is restricted API, which the SuppressLint on the class
            // covers.
            MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), v);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the first selection per opened popup is handled
            if(menuOpen) {
                return false;
            }
            menuOpen = true;

            // The position is read at selection time, so it follows the row even if items have
            // moved since it was bound.
            BroadcastMessageList broadcastList = sortedItems.get(holder.getLayoutPosition()).getItem();

            switch (item.getItemId()) {
                case R.id.action_list_edit:
                    listener.onItemEdit(broadcastList);
                    return true;

                case R.id.action_list_delete:
                    listener.onItemDelete(broadcastList);
                    return true;

                // Menu ids other than edit and delete return false and are left unhandled.
                default:
                    return false;
            }
        }
    }

}
