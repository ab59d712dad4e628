/*
 * Keeps a SortedList of contacts in step with the contact list adapter. The list calls compare for
 * order, areItemsTheSame for row identity and areContentsTheSame for redraws. It then reports each
 * insert, change, removal or move through the on... callbacks, which forward the same positions
 * and counts to the adapter.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.SortedList;

import com.ralvetro.crypttalk.adapters.ContactListAdapter;

import app.model2.ContactViewModel;

import java.util.Comparator;

public class ContactListCallback extends SortedList.Callback<ContactViewModel> {

    public final ContactListAdapter adapter;

    public ContactListCallback(ContactListAdapter aAdapter) {

        adapter = aAdapter;
    }

    @Override
    public boolean areContentsTheSame(ContactViewModel aModel1, ContactViewModel aModel2) {

        return aModel1.equals(aModel2);
    }

    @Override
    public boolean areItemsTheSame(ContactViewModel aModel1, ContactViewModel aModel2) {

        // Row identity is the contact's customer id, so an edited contact keeps its row and is
        // only redrawn.
        return aModel1.getContact().getCustomerId() == aModel2.getContact().getCustomerId();
    }

    @Override
    public int compare(ContactViewModel aModel1, ContactViewModel aModel2) {

        // Ordering comes from the adapter's static comparator, which is fetched again on every
        // comparison.
        Comparator<ContactViewModel> comparator = ContactListAdapter.getComparator();

        return comparator.compare(aModel1, aModel2);
    }

    @Override
    public void onInserted(int aPosition, int aCount) {

        adapter.notifyItemRangeInserted(aPosition, aCount);
    }

    @Override
    public void onChanged(int aPosition, int aCount) {

        adapter.notifyItemRangeChanged(aPosition, aCount);
    }

    @Override
    public void onRemoved(int aPosition, int aCount) {

        adapter.notifyItemRangeRemoved(aPosition, aCount);
    }

    @Override
    public void onMoved(int aFromPosition, int aToPosition) {

        adapter.notifyItemMoved(aFromPosition, aToPosition);
    }
}
