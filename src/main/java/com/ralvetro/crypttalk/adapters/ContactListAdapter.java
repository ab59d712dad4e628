/*
 * Shows contacts as ContactViewModel rows held in a SortedList, with a popup menu per row whose
 * items depend on whether the contact is registered and whether it is a favorite. Choices and row
 * taps go to a ContactListener, which is the hosting fragment. Static getters hand out the shared
 * comparator, the shared name type and, for a given adapter, its context and listener.
 * updateContacts reconciles the rows against a new list in one batch and edits that list in place.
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
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

import app.model.SipContact;
import app.model2.ContactViewModel;
import app.ui.adapters.ContactListCallback;
import app.ui.adapters.ContactNameComparator;
import app.ui.binding.ContactListItemBinding;

import java.util.Comparator;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {

    private static final Comparator<ContactViewModel> comparator = new ContactNameComparator();
    private final SortedList<ContactViewModel> contacts;
    private ContactListener listener;
    private Context context;

    /**
     * Static, so it is shared by all instances: each constructor overwrites it, and getNameType
     * returns whatever the most recent adapter set.
     */
    private static ContactNameTypeEnum nameType;

    public ContactListAdapter(Fragment fragment, List<ContactViewModel> contacts, ContactNameTypeEnum type) {
        // The callback receives this adapter and controls ordering and change notifications for
        // the SortedList.
        this.contacts = new SortedList<>(ContactViewModel.class, new ContactListCallback( this));
        nameType = type;
        this.context = fragment.getContext();
        this.contacts.addAll(contacts);

        // The fragment must implement ContactListener, or this cast throws ClassCastException.
        this.listener = (ContactListener)fragment;
    }

    public static Comparator getComparator(){
        return comparator;
    }

    public static Context getContext(ContactListAdapter adapter){
        return adapter.context;
    }

    public static ContactNameTypeEnum getNameType(){
        return nameType;
    }


    public static ContactListener getListener(ContactListAdapter adapter){
        return adapter.listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ContactListItemBinding binding = ContactListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.popupMenuBtn.setOnClickListener((new ContactPopupListener(holder)));
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void updateContacts(List<ContactViewModel> updatedContacts){
        contacts.beginBatchedUpdates();
        // Walks from the end so that removeItemAt(i) does not shift entries not yet checked;
        // entries are matched with equals.
        for(int i = contacts.size()-1; i >= 0; i--){
            ContactViewModel c = contacts.get(i);
            if (!updatedContacts.contains(c)){
                contacts.removeItemAt(i);
            } else {
                // Removes contacts already shown from the caller's list, so that list is changed
                // and must allow removal. Example: rows {A, B} and argument [B, C] remove A, strip
                // B from the argument and add only C.
                updatedContacts.remove(c);
            }
        }
        contacts.addAll(updatedContacts);
        contacts.endBatchedUpdates();
    }

    /**
     * Provides a reference to the type of views that you are using (custom ViewHolder)
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ContactListItemBinding binding;

        @BindView(R.id.contact_popup) ImageView popupMenuBtn;

        private ViewHolder(ContactListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            ButterKnife.bind(this, binding.getRoot());
        }

        void bind(ContactViewModel item) {
            // A row tap goes to the listener only when this item is registered.
            itemView.setOnClickListener(new ContactClickListener(item));
            binding.setViewModel(item);
            binding.executePendingBindings();
        }
    }

    public class ContactPopupListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        private RecyclerView.ViewHolder holder;
        /**
         * True after one menu choice has been dispatched; reset on every opening so each opening
         * dispatches at most one action.
         */
        private boolean handled;

        ContactPopupListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
            handled = false;
        }

        @Override
        public void onClick(View view) {
            handled = false;
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(this);

            // Contacts that are not registered get only the delete item.
            boolean hide = !contacts.get(holder.getLayoutPosition()).isRegistered();

            if (!hide) {
                SipContact contact = contacts.get(holder.getLayoutPosition()).getContact();
                // Only one favorite item is added: id 3 to remove when the contact is already a
                // favorite, id 2 to add otherwise.
                if (contact.isFavorite()) {
                    popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE,
                            context.getString(R.string.android_global_uicontrol_remove_from_favorites)).setIcon(R.drawable.ic_ct_icon_popup_menu_remove_from_favorites);
                } else {
                    popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE,
                            context.getString(R.string.android_global_uicontrol_add_to_favorites)).setIcon(R.drawable.ic_ct_icon_popup_menu_add_to_favorites);
                }


                popupMenu.getMenu().add(Menu.NONE, 4, 1,
                        context.getString(R.string.global_uicontrol_call)).setIcon(R.drawable.ic_ct_icon_popup_menu_call);

                popupMenu.getMenu().add(Menu.NONE, 5, 2,
                        context.getString(R.string.contact_btn_message)).setIcon(R.drawable.ic_ct_icon_popup_menu_message);

            }
            // For a registered contact the order is favorite 0, call 1, message 2, delete 3; for
            // an unregistered contact, delete alone is at 0.
            popupMenu.getMenu().add(Menu.NONE, 6, hide ? 0 : 3,
                    context.getString(R.string.global_uicontrol_delete)).setIcon(R.drawable.ic_ct_icon_popup_menu_delete);
            MenuPopupHelper menuHelper = new MenuPopupHelper(context,
                    (MenuBuilder)popupMenu.getMenu(), view);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (handled){
                return false;
            } else {
                handled = true;
            }
            // The contact is looked up at the holder's current position before the switch, even
            // for an id that matches no case.
            SipContact contact = contacts.get(holder.getLayoutPosition()).getContact();
            switch (item.getItemId()) {
                case 1: // details
                    listener.onContactClick(contact);
                    return true;
                // Both favorite ids go to onFavoriteChanged, with true meaning add and false
                // meaning remove.
                case 2: // add to favorite
                    listener.onFavoriteChanged(contact, true);
                    return true;
                case 3: // remove from favorite
                    listener.onFavoriteChanged(contact, false);
                    return true;
                case 4: // call
                    listener.onCall(contact);
                    return true;
                case 5: // message
                    listener.onMessage(contact);
                    return true;
                case 6: //delete
                    listener.onDelete(contact);
                    return true;
                default:
                    return false;
            }
        }
    }

    private class ContactClickListener implements View.OnClickListener {

        ContactViewModel item;

        ContactClickListener(ContactViewModel item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Taps on unregistered contacts are ignored.
            if (item.isRegistered()) {
                listener.onContactClick(item.getContact());
            }
        }

    }

    /**
     * Implemented by the fragment passed to the constructor; every callback receives the
     * SipContact of the row involved.
     */
    public interface ContactListener {
        void onCall(SipContact contact);
        void onFavoriteChanged(SipContact contact, boolean isFavorite);
        void onMessage(SipContact contact);
        void onContactClick(SipContact contact);
        void onDelete(SipContact sipContact);
    }
}
