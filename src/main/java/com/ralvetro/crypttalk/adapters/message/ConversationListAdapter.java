/*
 * Shows a list of conversations held in a SortedList. The list's order and change notifications go
 * through ConversationListCallback, which is built with this adapter. Each row reports to the host
 * fragment through ConversationListListener: a tap on the row asks for details, and the popup menu
 * icon offers delete or details. The host must implement that interface. replaceItems changes the
 * list to a new set inside one batch of updates.
 */
package com.ralvetro.crypttalk.adapters.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;

import app.ui.adapters.message.ConversationListCallback;
import app.ui.adapters.message.DescendingNameComparator;
import app.ui.binding.ConversationListItemBinding;
import app.model2.conversation.ConversationListItemViewModel;

import java.util.Comparator;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder>
{
    /**
     * One shared comparator instance, exposed through getComparator.
     */
    public static final Comparator<ConversationListItemViewModel> comparator = new DescendingNameComparator();
    /**
     * Created when the field is declared, before the constructor body runs, so the addAll in the
     * constructor already reports through the callback.
     */
    public final SortedList<ConversationListItemViewModel> items = new SortedList<>(ConversationListItemViewModel.class, new ConversationListCallback(this));

    public Context context;

    public ConversationListListener listener;

    public static Comparator<ConversationListItemViewModel> getComparator()
    {
        return comparator;
    }

    public ConversationListAdapter(Fragment host, List<ConversationListItemViewModel> items)
    {
        super();
        this.context = host.getContext();

        // Throws ClassCastException if the host does not implement ConversationListListener.
        this.listener = (ConversationListListener) host;
        this.items.addAll(items);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public ConversationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());

        ConversationListItemBinding binding = ConversationListItemBinding.inflate(layoutInflater, container, false);
        ConversationListAdapter.ViewHolder viewHolder = new ConversationListAdapter.ViewHolder(binding);
        return viewHolder;
    }

    /**
     * Removes, inside one batch, every current item not in newItems (checked with contains, so by
     * equals), then adds all of newItems, which the SortedList inserts or updates through its
     * callback. The loop runs from the end so that removing at i does not shift indexes not yet
     * visited. With 5 items, removing index 3 leaves 0 to 2 where they were. The batch merges the
     * change notifications until endBatchedUpdates.
     */
    public void replaceItems(List<ConversationListItemViewModel> newItems)
    {
        items.beginBatchedUpdates();
        for (int i = items.size() - 1; i >= 0; i--)
        {
            ConversationListItemViewModel item = items.get(i);
            if (!newItems.contains(item))
            {
                items.removeItemAt(i);
            }
        }

        // Add or update existing
        items.addAll(newItems);

        items.endBatchedUpdates();
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationListAdapter.ViewHolder holder, int position)
    {
        // A new handler is attached on every bind because the holder is reused for other rows.
        holder.popupMenuBtn.setOnClickListener(new PopupMenuHandler(holder));
        holder.bind(items.get(position));
    }

    public class PopupMenuHandler implements View.OnClickListener, PopupMenu.OnMenuItemClickListener
    {
        public RecyclerView.ViewHolder holder;
        public boolean handled;

        public PopupMenuHandler(RecyclerView.ViewHolder holder)
        {
            this.holder = holder;
            this.handled = false;
        }

        @Override
        public void onClick(View v)
        {
            // Reset each time the popup opens, so one menu action can be taken per opening.
            handled = false;

            PopupMenu popup = new PopupMenu(context, v);
            popup.setOnMenuItemClickListener(this);

            popup.getMenuInflater().inflate(R.menu.message_popup_menu, popup.getMenu());

            // MenuPopupHelper is used so that setForceShowIcon can show the menu item icons. The
            // cast relies on the appcompat PopupMenu's menu being a MenuBuilder.
            MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), v);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            // Ignores any click after the first one for this opening of the popup.
            if (handled)
            {
                return false;
            }
            handled = true;
            // The position is read when the item is clicked, not when the row was bound, so it
            // follows moves made by the SortedList. A negative value means the row has no
            // position; the listener is then skipped, but the click still counts as handled.
            int position = holder.getLayoutPosition();

            switch (item.getItemId())
            {
                case R.id.action_message_delete:
                {
                    if (position >= 0)
                    {
                        listener.onDeleteRequested(items.get(position));
                    }
                    return true;
                }
                case R.id.action_message_details:
                {
                    if (position >= 0)
                    {
                        listener.onDetailsRequested(items.get(position));
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Holds the item from the time of binding and asks the host for its details when the row is
     * tapped.
     */
    public class ItemClickListener implements View.OnClickListener
    {
        public ConversationListItemViewModel item;

        public ItemClickListener(ConversationListItemViewModel item)
        {
            this.item = item;
        }

        @Override
        public void onClick(View v)
        {
            listener.onDetailsRequested(item);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final ConversationListItemBinding binding;

        @BindView(R.id.message_popup)
        public ImageView popupMenuBtn;

        public ViewHolder(final ConversationListItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;

            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(ConversationListItemViewModel data)
        {
            // When data is null no listener is set, so any listener from an earlier bind stays on
            // the reused row.
            if (data != null)
            {
                itemView.setOnClickListener(new ItemClickListener(data));
            }

            this.binding.setViewModel(data);
            this.binding.executePendingBindings();
        }
    }

    public interface ConversationListListener
    {
        void onDetailsRequested(ConversationListItemViewModel user);

        void onDeleteRequested(ConversationListItemViewModel user);
    }
}
