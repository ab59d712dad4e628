/*
 * Shows call-history entries in a RecyclerView and turns row taps and popup-menu choices into
 * calls on a CallHistoryListener. Entries live in a SortedList whose callback is given this
 * adapter. The hosting fragment supplies both the Context used for menus and strings and the
 * listener. Each bind gives the row a click listener holding its item, and a popup listener
 * holding its holder that looks the entry up again by layout position when the menu opens and when
 * a choice is made. updateHistory reconciles the list against a new snapshot inside one batch.
 */
package com.ralvetro.crypttalk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.ralvetro.crypttalk.enums.ContactStatus;

import app.model.SipContact;
import app.model2.CallHistoryItemModel;
import app.ui.adapters.CallHistoryListCallback;
import app.ui.adapters.CallHistoryReverseComparator;
import app.ui.binding.CallHistoryListItemBinding;

import java.util.Comparator;
import java.util.List;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.ViewHolder> {

    /**
     * One instance shared by every adapter, handed out through getComparator.
     */
    private static final Comparator<CallHistoryItemModel> comparator = new CallHistoryReverseComparator();
    private final SortedList<CallHistoryItemModel> history;
    private Context context;
    private CallHistoryListener listener;

    public CallHistoryAdapter(Fragment fragment, List<CallHistoryItemModel> history) {
        // The SortedList must exist before addAll runs, because its callback, which receives this
        // adapter, decides ordering and change notifications.
        this.history = new SortedList<>(CallHistoryItemModel.class, new CallHistoryListCallback( this));
        this.history.addAll(history);

        this.context = fragment.getContext();
        // The fragment must implement CallHistoryListener, otherwise this cast throws
        // ClassCastException while the adapter is built.
        this.listener = (CallHistoryListener)fragment;
    }

    public static Comparator getComparator(){
        return comparator;
    }

    @Override
    public int getItemCount() {
        return  history.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CallHistoryListItemBinding binding = CallHistoryListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public void updateHistory(List<CallHistoryItemModel> updatedHistory){
        // Between begin and end, the SortedList collects changes and dispatches them together when
        // endBatchedUpdates runs.
        history.beginBatchedUpdates();
        // Walks from the end so that removing index i never shifts entries still to be checked;
        // with three entries, removing index 2 leaves 0 and 1 where they were. Membership is
        // tested with contains, that is equals.
        for(int i = history.size()-1; i >= 0; i--){
            if (!updatedHistory.contains(history.get(i))){
                history.removeItemAt(i);
            }
        }
        // Adds every snapshot entry, including ones already shown; SortedList uses the callback's
        // areItemsTheSame to treat such an entry as an update rather than a new row.
        history.addAll(updatedHistory);
        history.endBatchedUpdates();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Replaces any popup listener left from an earlier bind of this recycled holder.
        holder.popupMenuBtn.setOnClickListener((new CallHistoryPopupListener(holder)));
        holder.bind(history.get(position));
    }

    /**
     * Holds a row's data binding and the popup button that ButterKnife fills in.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final CallHistoryListItemBinding binding;
        @BindView(R.id.call_history_popup) ImageView popupMenuBtn;

        private ViewHolder(CallHistoryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Fills popupMenuBtn from the inflated root, so it has to run after the binding
            // exists.
            ButterKnife.bind(this, binding.getRoot());
        }

        void bind(CallHistoryItemModel item) {
            // Tapping the row calls onCall with the contact of the item captured at bind time.
            itemView.setOnClickListener(new ItemClickListener(item));
            binding.setItem(item);
            // Applies the new item immediately instead of on the next frame, so a recycled row
            // does not briefly show the previous entry.
            binding.executePendingBindings();
        }
    }

    public class CallHistoryPopupListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        private RecyclerView.ViewHolder holder;
        /**
         * Set once a menu choice has been dispatched and reset each time the menu opens, so one
         * opening dispatches at most one action.
         */
        private boolean handled;

        CallHistoryPopupListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
            handled = false;
        }


        @Override
        public void onClick(View view) {
            handled = false;
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(this);

            // Reads the entry at the holder's current layout position, which can differ from the
            // position it was bound at.
            SipContact contact = history.get(holder.getLayoutPosition()).getContact();
            // hide is false when there is no contact, or when the contact is known and its status
            // is ContactStatus.R; in every other case call and message are left out.
            boolean hide = !(contact == null || (contact.isKnown() && contact.getStatus() == ContactStatus.R));

            popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE,
                    context.getString(R.string.android_global_uicontrol_details)).setIcon(R.drawable.ic_ct_icon_popup_menu_details);

            // Delete ends up last: when call and message are shown, order becomes 2 and then 3;
            // when they are hidden, it goes from 0 to 1.
            int order = 0;

            if (!hide) {
                popupMenu.getMenu().add(Menu.NONE, 2, 1,
                        context.getString(R.string.global_uicontrol_call)).setIcon(R.drawable.ic_ct_icon_popup_menu_call);

                order = 2;
                popupMenu.getMenu().add(Menu.NONE, 3, 2,
                        context.getString(R.string.contact_btn_message)).setIcon(R.drawable.ic_ct_icon_popup_menu_message);


            }

            order++;

                popupMenu.getMenu().add(Menu.NONE, 4, order,
                        context.getString(R.string.global_uicontrol_delete)).setIcon(R.drawable.ic_ct_icon_popup_menu_delete);
            // Shows the menu through MenuPopupHelper so that setForceShowIcon can make the item
            // icons visible.
            MenuPopupHelper menuHelper = new MenuPopupHelper(context,
                    (MenuBuilder)popupMenu.getMenu(), view);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // A repeat callback for the same opening returns false and does nothing.
            if(handled) {
                return false;
            }
            handled = true;

            // Position is taken when the choice is made, not when the menu opened.
            int position = holder.getLayoutPosition();

            SipContact contact;

            switch (item.getItemId()) {
                // Ids 1 to 4 match the items added in onClick; call and message pass only the
                // contact, while details and delete pass the whole entry.
                case 1: // details
                    listener.onDetails(history.get(position));
                    return true;
                case 2: // call
                    contact = history.get(position).getContact();
                    listener.onCall(contact);
                    return true;
                case 3: // message
                    contact = history.get(position).getContact();
                    listener.onMessage(contact);
                    return true;
                case 4: //delete
                    listener.onDelete(history.get(position));
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Sends a row tap to onCall with the contact of the item it was created for.
     */
    private class ItemClickListener implements View.OnClickListener {

        CallHistoryItemModel item;

        ItemClickListener(CallHistoryItemModel item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            listener.onCall(item.getContact());
        }

    }

    /**
     * Implemented by the fragment given to the constructor; the adapter calls it on the UI thread
     * from click handlers.
     */
    public interface CallHistoryListener {
        void onCall(SipContact contact);
        void onMessage(SipContact contact);
        void onDetails(CallHistoryItemModel item);
        void onDelete(CallHistoryItemModel item);
    }
}
