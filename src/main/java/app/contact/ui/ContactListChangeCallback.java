/*
 * Mirrors changes in an observable list of SIP contacts into the contact list fragment's view
 * models and adapter. A changed range copies contact fields onto the matching view models. An
 * insertion adds a view model for a known or pending contact, and a removal drops a view model
 * whose contact is gone. Whole-list and move events only redraw the adapter. After an insert or a
 * removal, the adapter gets the fragment's filtered list when favorites-only or a search query is
 * active, and otherwise a fresh copy of all view models.
 */
package app.contact.ui;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;

import app.model.SipContact;
import app.model2.ContactViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The callback class will process each sip contact modification on the contact list.
 */
public class ContactListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<SipContact>> {

    private final ContactListFragment fragment;

    public ContactListChangeCallback(final ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ObservableList<SipContact> items) {

        // This is a full redraw only; the view models themselves are not rebuilt.
        ContactListFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(ObservableList<SipContact> items, int start, int count) {

        // Every contact in the changed range is synced. The inner loop stops at the first view
        // model holding an equal contact.
        for (int i = start; i < start + count; i++) {
        for (final ContactViewModel contactViewModel : ContactListFragment.getContactViewModels(fragment)) {
            // Example: start 2 and count 3 visit indices 2, 3 and 4. A contact with no equal view
            // model is not added here.
            final SipContact contact = items.get(i);
            if (contact.equals(contactViewModel.getContact())) {
                contactViewModel.setNickname(contact.getDisplayName());
                contactViewModel.setFirstName(contact.getFirstName());
                contactViewModel.setLastName(contact.getLastName());
                contactViewModel.setMuted(contact.isKnown());
                contactViewModel.setStatus(contact.getStatus());
                contactViewModel.getContact().setFavorite(contact.isFavorite());
                // Any jailbreak status other than YES is shown as not jailbroken.
                contactViewModel.setJailbroken(contact.getJailbreakStatus() == JailbreakStatus.YES);
                break;
            }
        }
        }

        ContactListFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(ObservableList<SipContact> items, int start, int count) {

        // Only the contact at start is read; count is not used.
        SipContact contact = items.get(start);

        if (contact.isKnown() || contact.isPending()) {

            ContactListFragment.setEmptyViewVisible(fragment, false);

            ContactListFragment.getContactViewModels(fragment).add(new ContactViewModel(items.get(start)));

            // A null query also takes the filtered path, since "".equals(null) is false.
            if (ContactListFragment.isFavoritesOnly(fragment) || !"".equals(ContactListFragment.getSearchQuery(fragment))) {

                final List<ContactViewModel> filtered = ContactListFragment.getFilteredContacts(fragment);

                ContactListFragment.getAdapter(fragment).updateContacts(filtered);
            } else {

                // A copy is passed so the adapter does not hold the fragment's own list.
                ContactListFragment.getAdapter(fragment).updateContacts(new ArrayList<>(ContactListFragment.getContactViewModels(fragment)));
            }

            ContactListFragment.getRecyclerView(fragment).smoothScrollToPosition(start);
        }
    }

    @Override
    public void onItemRangeMoved(ObservableList<SipContact> items, int from, int to, int count) {
        ContactListFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(ObservableList<SipContact> items, int start, int count) {

        // start and count are not used. The view model whose contact the list no longer contains
        // is found by search, and at most one is removed.
        for (ContactViewModel item : ContactListFragment.getContactViewModels(fragment)) {
            if (!items.contains(item.getContact())) {
                ContactListFragment.getContactViewModels(fragment).remove(item);
                // Leaving the loop right after remove means the iterator is never advanced over
                // the modified collection.
                break;
            }
        }

        if (!ContactListFragment.getContactViewModels(fragment).isEmpty()) {

            if (ContactListFragment.isFavoritesOnly(fragment) || !"".equals(ContactListFragment.getSearchQuery(fragment))) {

                final List<ContactViewModel> filtered = ContactListFragment.getFilteredContacts(fragment);

                ContactListFragment.getAdapter(fragment).updateContacts(filtered);
            } else {

                ContactListFragment.getAdapter(fragment).updateContacts(new ArrayList<>(ContactListFragment.getContactViewModels(fragment)));
            }
        } else {

            // With no view models left, the adapter still receives an empty copy before the empty
            // view is shown.
            ContactListFragment.getAdapter(fragment).updateContacts(new ArrayList<>(ContactListFragment.getContactViewModels(fragment)));
            ContactListFragment.setEmptyViewVisible(fragment, true);
        }
    }
}
