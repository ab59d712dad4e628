/*
 * Shows a sorted copy of contact view models in a RecyclerView, either as plain rows or as rows
 * with a checkbox, chosen by multiSelect. The constructor copies and sorts the list.
 * onCreateViewHolder inflates the matching row binding, and onBindViewHolder pushes the view model
 * into it and attaches a ContactClickListener for that contact. Clicks go back to the caller
 * through ContactSelectionListener: in single mode every click reports the contact, while in multi
 * mode only busy contacts react, flipping their favorite flag before being reported.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

import app.model.SipContact;
import app.model2.ContactViewModel;
import app.ui.adapters.ContactPickerNameComparator;
import app.ui.binding.MultiContactPickerItemBinding;
import app.ui.binding.SingleContactPickerItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the SipContact behind a clicked row. In multi-select mode it is called on every
     * accepted toggle, so clicking the same contact twice reports it twice.
     */
    public interface ContactSelectionListener {
        void onContactSelected(SipContact contact);
    }

    public List<ContactViewModel> contacts;
    public ContactSelectionListener listener;
    public boolean multiSelect;

    /**
     * Copies the given list before sorting, so the caller's list keeps its own order. Within this
     * class, conversationTurns is used only by the comparator, which also receives this adapter.
     */
    public ContactPickerAdapter(ContactSelectionListener listener, List<ContactViewModel> contacts, ContactNameTypeEnum conversationTurns, boolean multiSelect) {
        this.listener = listener;
        this.contacts = new ArrayList<>();
        this.contacts.addAll(contacts);
        this.multiSelect = multiSelect;
        Collections.sort(this.contacts, new ContactPickerNameComparator(this, conversationTurns));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new listener is made on every bind, so a recycled row reports the contact at its
        // current position, not the one it first showed.
        holder.itemView.setOnClickListener(new ContactClickListener(contacts.get(position)));

        // The casts rely on onCreateViewHolder having built the holder under the same multiSelect
        // value. Changing the public flag after holders exist makes these casts throw
        // ClassCastException.
        if (multiSelect) {
            ((ContactPickerAdapter.MultiContactViewHolder)holder).checkBox.setOnClickListener(new ContactClickListener(contacts.get(position)));
            ((ContactPickerAdapter.MultiContactViewHolder)holder).bind(contacts.get(position));
        } else {
            ((ContactPickerAdapter.SingleContactViewHolder)holder).bind(contacts.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;

        // viewType is ignored, so every row in one adapter gets the same layout.
        if (multiSelect) {
            MultiContactPickerItemBinding binding = MultiContactPickerItemBinding.inflate(layoutInflater, parent, false);
            viewHolder = new ContactPickerAdapter.MultiContactViewHolder(binding);
        } else {
            SingleContactPickerItemBinding binding = SingleContactPickerItemBinding.inflate(layoutInflater, parent, false);
            viewHolder = new ContactPickerAdapter.SingleContactViewHolder(binding);
        }

        return viewHolder;
    }

    public class SingleContactViewHolder extends RecyclerView.ViewHolder {

        public final SingleContactPickerItemBinding binding;

        public SingleContactViewHolder(SingleContactPickerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ContactViewModel contact) {
            binding.setViewModel(contact);
            binding.executePendingBindings();
        }
    }

    public class MultiContactViewHolder extends RecyclerView.ViewHolder {

        public final MultiContactPickerItemBinding binding;
        @BindView(R.id.checkbox) public CheckBox checkBox;

        public MultiContactViewHolder(MultiContactPickerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // ButterKnife looks up the checkbox in the inflated root. The data binding only shows
            // the view model and does not set this field.
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(ContactViewModel contact) {
            binding.setViewModel(contact);
            binding.executePendingBindings();
        }
    }

    public class ContactClickListener implements View.OnClickListener {

        public ContactViewModel contact;

        public ContactClickListener(ContactViewModel contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            // Example in multi mode: a busy contact with favorite false becomes favorite true and
            // is reported; a second click sets it back to false and reports it again. A contact
            // that is not busy is neither changed nor reported.
            if (multiSelect) {
                if (contact.isBusy()) {
                    if (!contact.isFavorite()) {
                        contact.setFavorite(true);
                    } else {
                        contact.setFavorite(false);
                    }
                    listener.onContactSelected(contact.getContact());
                }
            } else {
                listener.onContactSelected(contact.getContact());
            }
        }
    }
}
