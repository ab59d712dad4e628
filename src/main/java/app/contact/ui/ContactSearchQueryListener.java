/*
 * Filters the contact list as the search text changes. The new text is lower-cased and stored on
 * the fragment, the filtered view models are handed to the adapter, and the list jumps back to the
 * top.
 */
package app.contact.ui;

import androidx.appcompat.widget.SearchView;

import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;

import app.model2.ContactViewModel;

import java.util.List;

/**
 * This listener class will filter the contact list while users input query on the search view.
 */
public class ContactSearchQueryListener implements SearchView.OnQueryTextListener {

    private final ContactListFragment fragment;

    public ContactSearchQueryListener(final ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {

        // The query is stored before filtering because getFilteredContacts receives only the
        // fragment. toLowerCase uses the default locale.
        ContactListFragment.setSearchQuery(fragment, newText.toLowerCase());

        final List<ContactViewModel> filteredContacts = ContactListFragment.getFilteredContacts(fragment);

        ContactListFragment.getAdapter(fragment).updateContacts(filteredContacts);

        ContactListFragment.getRecyclerView(fragment).scrollToPosition(0);

        // Returning false leaves the search view's default handling in place.
        return false;
    }
}
