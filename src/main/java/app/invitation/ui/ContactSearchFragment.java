/*
 * Shows a contact search screen: a toolbar search box feeds queries into a list of results, and
 * any listed contact can be invited. contactService is injected in onCreate and used both to run
 * searches and to check whether each result is already a contact. A query goes from
 * ContactQueryListener through searchFor and performSearch, and the results come back through
 * ContactSearchResultCallback, which builds rows with buildResultItems and hands them to the
 * adapter. Choosing to add a contact opens a confirmation dialog whose listener sends the
 * invitation.
 */
package app.invitation.ui;

import android.animation.LayoutTransition;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.ContactSearchAdapter;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.enrollment.ContactManager;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.model2.ContactViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactSearchFragment extends InvitationBaseFragment implements ContactSearchAdapter.SearchResultListener {

    /**
     * Holds the host context from onAttach until onDetach, and is null outside that span.
     */
    public ContactSearchListener listener;
    public RecyclerView recyclerView;
    /**
     * Created in onCreateView, so getAdapter returns null if it is called before the view exists.
     */
    public ContactSearchAdapter adapter;
    @Inject
    public ContactManager contactService;

    /**
     * Runs asynchronously. The results are handled by a new ContactSearchResultCallback bound to
     * this fragment.
     */
    public final void performSearch(String term) {
        contactService.searchContacts(term, new ContactSearchResultCallback(this));
    }

    public static ContactSearchFragment newInstance() {

        return new ContactSearchFragment();
    }

    public static void searchFor(ContactSearchFragment fragment, String query) {
        fragment.performSearch(query);
    }

    @Override
    public void onAddContact(SipContact contact) {
        new AlertDialogHandler(getContext(), getString(R.string.global_alert_add_contact)
                , getString(R.string.global_alert_confirm_add)
                , new ContactAddDialogListener(this, contact)
        ).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ContactSearchListener. Any other context makes attaching fail
        // with a RuntimeException.
        if (context instanceof ContactSearchListener) {
            listener = (ContactSearchListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The injection runs before super.onCreate, so contactService is already set by the time the
     * base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_search, container, false);
        // Sets up the toolbar with a home button, an options menu and the contact search title.
        setActionBarConfig(MainNavigationProperties.builder().needHomeBtn(true).needOptions(true).titleResId(R.string.contact_search_contact).build());
        adapter = new ContactSearchAdapter(this);
        recyclerView = view.findViewById(R.id.contact_search_recycler_view);
        // The layout manager is built with the application context, not the activity, and lays the
        // rows out in a vertical list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.contact_search_app_bar_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_contact_search);
        // Expanding the action view opens the search box as soon as the menu is built, so the user
        // can type right away.
        searchMenuItem.expandActionView();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setQueryHint(getString(R.string.search_contacts_placeholder));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Submissions go to ContactQueryListener, which validates each query before it reaches
        // searchFor.
        searchView.setOnQueryTextListener(new ContactQueryListener(this, searchView));
        // A LayoutTransition on the search bar animates its child views when they appear or
        // change.
        LinearLayout layout = searchView.findViewById(androidx.appcompat.R.id.search_bar);
        layout.setLayoutTransition(new LayoutTransition());
    }

    /**
     * Declares no methods; onAttach only checks that the host has this type.
     */
    public interface ContactSearchListener {
    }

    public static ContactSearchAdapter getAdapter(ContactSearchFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Unchecked bridge from a raw List, so a list holding anything other than SipContact elements
     * fails inside buildResultItems.
     */
    public static List buildItemsFor(ContactSearchFragment fragment, List contacts) {
        return fragment.buildResultItems(contacts);
    }

    /**
     * Builds one row per contact, in the same order. An empty input gives an empty list.
     */
    public final List<ContactViewModel> buildResultItems(List<SipContact> contacts) {
        List<ContactViewModel> list = new ArrayList<>();
        for (SipContact c : contacts) {
            // A contact counts as already added when a lookup by its customer id finds an existing
            // entry, for example when a contact with that id is already in the user's list.
            boolean alreadyContact = contactService.findContactById(c.getCustomerId()) != null;
            ContactViewModel item = new ContactViewModel(c, alreadyContact, false);
            list.add(item);
        }
        return list;
    }

}
