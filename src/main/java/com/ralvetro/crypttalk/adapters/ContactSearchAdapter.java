/*
 * Lists contact search results and lets the user ask for one to be added. updateResults replaces
 * the contents of the adapter's own list and redraws every row. Each row's add button gets an
 * AddContactClickListener, which looks up its contact by the holder's current position and passes
 * it to SearchResultListener. markContactAdded then flags the matching result as blocked in place.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;

import app.model.SipContact;
import app.model2.ContactViewModel;
import app.ui.binding.ContactSearchItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ViewHolder> {

    public interface SearchResultListener {
        void onAddContact(SipContact contact);
    }

    public List<ContactViewModel> results;

    public SearchResultListener listener;

    /**
     * Starts with an empty list, so nothing shows until updateResults is called.
     */
    public ContactSearchAdapter(SearchResultListener listener) {
        this.listener = listener;
        results = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Copies the given items into the existing list instead of keeping the caller's list, then
     * notifyDataSetChanged rebinds every row. An empty argument clears the view.
     */
    public void updateResults(List<ContactViewModel> results) {
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ContactSearchItemBinding binding = ContactSearchItemBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener keeps the holder rather than the position, so the row is resolved at click
        // time, after any moves made since binding.
        holder.addContactBtn.setOnClickListener(new AddContactClickListener(holder));
        holder.bind(results.get(position));
    }

    /**
     * Stops at the first result whose contact equals the given one, and no match leaves results
     * untouched. Nothing here calls notify.
     */
    public void markContactAdded(SipContact contact) {
        for (ContactViewModel result: results) {
            if (result.getContact().equals(contact)) {
                result.setBlocked(true);
                break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ContactSearchItemBinding binding;
        @BindView(R.id.add_contact) public ImageButton addContactBtn;

        public ViewHolder(ContactSearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(ContactViewModel contact) {
            binding.setViewModel(contact);
            binding.executePendingBindings();
        }
    }

    public class AddContactClickListener implements View.OnClickListener {

        public RecyclerView.ViewHolder holder;

        public AddContactClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // NO_POSITION means the holder is not tied to an adapter item, for example after
            // notifyDataSetChanged and before the next layout. Reading results with it would
            // throw.
            final int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SipContact contact = results.get(position).getContact();

            listener.onAddContact(contact);
        }
    }
}
