/*
 * Shows the user's contacts in a RecyclerView, with a favorites toggle, a search box and a
 * speed-dial button for invitations. Injected services arrive in onCreate. onCreateView binds the
 * views and sets up the button and the list. onResume rebuilds the contact list from the
 * repository, picks a name ordering from preferences and installs a new adapter. onResume also
 * registers a change callback on the repository list, and onPause removes it, so the two must stay
 * paired. filterContacts combines the favoritesOnly and searchQuery state and is rerun whenever
 * either changes, while user actions on a contact are forwarded to the host activity through
 * InteractionListener.
 */
package com.ralvetro.crypttalk.fragments.contact;

import android.animation.LayoutTransition;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.ContactListAdapter;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.InvitationTypes;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.interfaces.ContactModificationListener;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;
import com.ralvetro.crypttalk.views.EmptyListView;

import app.ui.adapters.InvitationFabMenu;
import app.contract.FabController;
import app.contract.ScreenTracker;
import app.event.ContactNameEvent;
import d.d.a.ui.ToolbarFragment;
import app.contact.ui.ContactListChangeCallback;
import app.contact.ui.ContactRemoveDialogListener;
import app.contact.ui.ContactSearchQueryListener;
import app.enrollment.ContactManager;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.model2.ContactViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class ContactListFragment extends ToolbarFragment implements ContactListAdapter.ContactListener,
        ContactModificationListener, InvitationFabMenu.InvitationFabListener, FabController {

    @Inject
    public ContactManager contactRepository;
    @Inject
    public SharedPreferences preferences;
    @Inject
    public ScreenTracker navigator;
    @Inject
    public FloatingActionButtonHandler fabHandler;
    @Inject
    public RemoteParametersManager remoteParameters;

    /**
     * Replaced on every onResume, so any reference kept to an older adapter no longer drives the
     * list.
     */
    public ContactListAdapter adapter;
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    public InteractionListener listener;
    /**
     * Known and pending contacts from the last loadContacts call; this is the unfiltered source
     * that filterContacts reads.
     */
    public List<ContactViewModel> contacts;
    /**
     * Set in loadContacts and removed in onPause; removal only works while this field still holds
     * the instance that was registered.
     */
    public ObservableList.OnListChangedCallback<ObservableList<SipContact>> listChangedCallback;
    /**
     * Both filters live on the fragment instance and survive onPause and onResume, so the
     * favorites filter is reapplied when the screen returns. An empty searchQuery means no text
     * filter.
     */
    public boolean favoritesOnly = false;
    public String searchQuery = "";

    @BindView(R.id.empty_list_layout)
    public EmptyListView emptyListLayout;
    @BindView(R.id.empty_favorites_layout)
    public EmptyListView emptyFavoritesLayout;

    public ContactListFragment() {
    }

    public static ContactListFragment newInstance() {
        ContactListFragment fragment = new ContactListFragment();
        return fragment;
    }

    @Override
    public boolean isFabExpanded() {
        // Answers for whatever button onCreateView last handed to the handler.
        return fabHandler.isAnyExpanded();
    }

    @Override
    public boolean canInviteByEmail() {
        // Each invitation entry first asks the host whether the INVITATION feature is allowed. On
        // refusal nothing is opened and false is returned. Otherwise the invitation screen opens
        // with an "InvitationType" entry naming the chosen mode.
        if (!listener.isFeatureAllowed(FeatureValidation.FeatureType.INVITATION, true)) {
            return false;
        }
        Map<String, Object> fabData = new HashMap<>();
        fabData.put("InvitationType", InvitationTypes.INVITE_BY_EMAIL);
        navigator.onScreenEnterWithData(getActivity(), ScreenTypes.INVITATION, fabData);
        return true;
    }

    @Override
    public boolean canConnectWithCode() {
        // Same gate and navigation as canInviteByEmail, with the connect-with-code mode.
        if (!listener.isFeatureAllowed(FeatureValidation.FeatureType.INVITATION, true)) {
            return false;
        }
        Map<String, Object> fabData = new HashMap<>();
        fabData.put("InvitationType", InvitationTypes.CONNECT_WITH_CODE);
        navigator.onScreenEnterWithData(getActivity(), ScreenTypes.INVITATION, fabData);
        return true;
    }

    @Override
    public boolean canSearchForUsers() {
        // Same gate and navigation as canInviteByEmail, with the user-search mode.
        if (!listener.isFeatureAllowed(FeatureValidation.FeatureType.INVITATION, true)) {
            return false;
        }
        Map<String, Object> fabData = new HashMap<>();
        fabData.put("InvitationType", InvitationTypes.SEARCH_FOR_USERS);
        navigator.onScreenEnterWithData(getActivity(), ScreenTypes.INVITATION, fabData);
        return true;
    }

    @Override
    public void setCloseListener(FloatingActionButtonHandler.FabCloseListener listener) {
        fabHandler.close(listener);
    }


    /**
     * Returns a new list of the contacts that pass both filters, keeping the order of contacts and
     * leaving contacts unchanged. An empty searchQuery matches every name, since any string
     * contains the empty string. Example: the query "an" keeps "Ana", because "ana" contains "an",
     * and drops "Bob".
     */
    public final List<ContactViewModel> filterContacts() {
        List<ContactViewModel> output = new ArrayList<>();
        for (ContactViewModel contact : contacts) {
            // With favoritesOnly set, non-favorites are skipped before any name check.
            if (favoritesOnly && !contact.getContact().isFavorite()) {
                continue;
            }
            if (!"".equals(searchQuery) && !contact.getName().toLowerCase().contains(searchQuery)) {
                continue;
            }
            if (contact.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                output.add(contact);
            }
        }
        return output;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement InteractionListener. Any other host fails here, at
        // attach time, instead of failing later on a null listener.
        if (context instanceof InteractionListener) {
            listener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CryptTalkApplication app = (CryptTalkApplication) getActivity().getApplication();
        // Fills the @Inject fields. This must run before onCreateView, which reads
        // remoteParameters and fabHandler.
        app.getAppComponent().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.contact_app_bar_menu, menu);
        // Full alpha marks the favorites filter as on and 127, about half, marks it as off.
        // onResume invalidates the menu so this runs again with the current state.
        if (favoritesOnly) {
            menu.findItem(R.id.action_contact_favorite).getIcon().setAlpha(255);
        } else {
            menu.findItem(R.id.action_contact_favorite).getIcon().setAlpha(127);
        }

        // Get the SearchView and set the searchable configuration
        if (isAdded()) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_contact_search).getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Typed queries go to ContactSearchQueryListener, which is given this fragment.
            searchView.setOnQueryTextListener(new ContactSearchQueryListener(this));
            LinearLayout searchBar = (LinearLayout) searchView.findViewById(R.id.search_bar);
            // Animates the search bar's children as the search view expands and collapses.
            searchBar.setLayoutTransition(new LayoutTransition());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        MainNavigationProperties config = MainNavigationProperties.builder()
                .needOptions(true)
                .activeTabIndex(0)
                .titleResId(R.string.contact_contacts_title)
                .needBottomNavigation(true)
                .build();
        setActionBarConfig(config);

        // A missing or non-numeric value makes parseInt throw NumberFormatException, so inviteMode
        // stays 0; the value "2" yields 2.
        String inviteModeString = remoteParameters.getParameterValue("InviteMode");
        int inviteMode = 0;
        try {
            inviteMode = Integer.parseInt(inviteModeString);
        } catch (NumberFormatException nfe) {
            //ignore
        }

        // fab menu initialization
        FloatingActionButton fabMenuButton = (FloatingActionButton) view.findViewById(R.id.add_contact_fab_menu);
        fabMenuButton.setContentCoverEnabled(true);
        // Covers the content behind the open menu with a translucent white.
        fabMenuButton.setContentCoverColour(Color.parseColor("#CCFFFFFF"));
        // The menu adapter receives the invite mode and this fragment as its listener, so its
        // entries reach canInviteByEmail, canConnectWithCode and canSearchForUsers.
        fabMenuButton.setSpeedDialMenuAdapter(new InvitationFabMenu(getContext(), inviteMode, this));
        // The handler holds this button until onDestroyView clears it, so isFabExpanded and close
        // act on the current view.
        fabHandler.setButtons(fabMenuButton);

        // List initialization
        recyclerView = (RecyclerView) view.findViewById(R.id.contact_list_recycler_view);
        Context context = getActivity().getApplicationContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the two bound empty views, and clearButtons releases the button so the
        // handler does not act on a destroyed view.
        unbinder.unbind();
        fabHandler.clearButtons();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is null after detach, and the forwarding callbacks below assume it is set.
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_contact_favorite:
                // Toggles the filter and its icon together, then refilters with the current
                // searchQuery.
                if (!favoritesOnly) {
                    favoritesOnly = true;
                    item.getIcon().setAlpha(255);
                } else {
                    favoritesOnly = false;
                    item.getIcon().setAlpha(127);
                }
                List<ContactViewModel> favoriteContacts = filterContacts();
                // The favorites empty view appears only while the filter is on and nothing
                // matches; turning the filter off always hides it.
                if (favoriteContacts.isEmpty() && favoritesOnly) {
                    emptyFavoritesLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyFavoritesLayout.setVisibility(View.GONE);
                }
                adapter.updateContacts(favoriteContacts);
                recyclerView.scrollToPosition(0); // Move to top
                return true;
            case R.id.action_contact_search:
                // Consumed here so the SearchView action view handles its own expansion.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the callback registered by loadContacts during onResume, so the repository list
        // stops calling into a paused fragment.
        ObservableList<SipContact> changedList = contactRepository.getContactList();
        changedList.removeOnListChangedCallback(listChangedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list on each resume, so changes made to the repository while paused are picked up.
        contacts = new ArrayList<>();
        contacts.addAll(loadContacts());
        ContactNameTypeEnum contactNameType = ContactNameTypeEnum.FIRST_LAST;
        // The alias preference overrides both display and sort settings. Otherwise the two are
        // chosen separately: display_order_key decides which event is posted, and sort_by_key
        // decides contactNameType, which stays FIRST_LAST when neither sort value matches.
        if (preferences.getBoolean(getString(R.string.use_aliases_key), false)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ContactNameEvent (ContactNameTypeEnum.ALIAS));
            contactNameType = ContactNameTypeEnum.ALIAS;
        } else {
            if (getString(R.string.display_order_last).equals(preferences.getString(getString(R.string.display_order_key), ""))) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.LAST_FIRST));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.FIRST_LAST));
            }

            if (getString(R.string.sort_by_last).equals(preferences.getString(getString(R.string.sort_by_key), ""))) {
                contactNameType = ContactNameTypeEnum.LAST_FIRST;
            } else if (getString(R.string.sort_by_first).equals(preferences.getString(getString(R.string.sort_by_key), ""))) {
                contactNameType = ContactNameTypeEnum.FIRST_LAST;
            }
        }
        // With the filter on, the adapter starts from the filtered list, and the menu is
        // invalidated so the favorite icon is redrawn at full alpha.
        if (favoritesOnly) {
            List<ContactViewModel> favoriteContacts = filterContacts();
            if (favoriteContacts.isEmpty()) {
                emptyFavoritesLayout.setVisibility(View.VISIBLE);
            } else {
                emptyFavoritesLayout.setVisibility(View.GONE);
            }
            adapter = new ContactListAdapter(this, favoriteContacts, contactNameType);
            getActivity().invalidateOptionsMenu();
        } else {
            adapter = new ContactListAdapter(this, contacts, contactNameType);
        }
        // recyclerView comes from onCreateView, which runs before onResume.
        recyclerView.setAdapter(adapter);
    }

    /**
     * These static helpers read or write fields of the fragment they are given, with no null check
     * on it.
     */
    public static void setEmptyViewVisible(ContactListFragment contactListFragment, boolean isEmpty) {
        contactListFragment.updateEmptyView(isEmpty);
    }

    /**
     * Switches only between VISIBLE and GONE when the current state is the opposite one; a view
     * that is INVISIBLE is left as is.
     */
    public final void updateEmptyView(boolean isEmpty) {
        if (isEmpty) {
            if (emptyListLayout.getVisibility() == View.GONE) {
                emptyListLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyListLayout.getVisibility() == View.VISIBLE) {
                emptyListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides building view models, this registers a new change callback on the repository list
     * and stores it in listChangedCallback for onPause to remove.
     */
    public final List<ContactViewModel> loadContacts() {
        List<ContactViewModel> newContacts = new ArrayList<>();
        ObservableList<SipContact> changedList = contactRepository.getContactList();
        listChangedCallback = new ContactListChangeCallback(this);
        changedList.addOnListChangedCallback(listChangedCallback);
        // An empty repository list shows the empty view. A non-empty list hides it as soon as one
        // known or pending contact is found; if none qualifies, the view keeps its previous state.
        if (changedList.isEmpty()) {
            updateEmptyView(true);
        } else {
            for (SipContact storedContact : changedList) {
                // Only known or pending contacts are listed.
                if (storedContact.isKnown() || storedContact.isPending()) {
                    updateEmptyView(false);
                    ContactViewModel newContact = new ContactViewModel(storedContact);
                    newContacts.add(newContact);
                }
            }
        }
        return newContacts;
    }

    public static ContactListAdapter getAdapter(ContactListFragment contactListFragment) {
        return contactListFragment.adapter;
    }

    public static List<ContactViewModel> getContactViewModels(ContactListFragment contactListFragment) {
        return contactListFragment.contacts;
    }

    public static boolean isFavoritesOnly(ContactListFragment contactListFragment) {
        return contactListFragment.favoritesOnly;
    }

    public static String getSearchQuery(ContactListFragment contactListFragment) {
        return contactListFragment.searchQuery;
    }

    /**
     * Returns its argument, so a caller can store and use the query in one expression.
     */
    public static String setSearchQuery(ContactListFragment contactListFragment, String searchQuery) {
        contactListFragment.searchQuery = searchQuery;
        return searchQuery;
    }

    public static List getFilteredContacts(ContactListFragment contactListFragment) {
        return contactListFragment.filterContacts();
    }

    public static RecyclerView getRecyclerView(ContactListFragment contactListFragment) {
        return contactListFragment.recyclerView;
    }

    public static InteractionListener getListener(ContactListFragment contactListFragment) {
        return contactListFragment.listener;
    }

    /**
     * Returns the same listener as getListener.
     */
    public static InteractionListener getPresenter(ContactListFragment contactListFragment) {
        return contactListFragment.listener;
    }

    @Override
    public void onDelete(SipContact contact) {
        String title = getString(R.string.contact_delete_contact);
        String message = getString(R.string.global_alert_confirm_contact_delete);
        // Deletion waits for confirmation; ContactRemoveDialogListener is given both this fragment
        // and the contact.
        AlertDialogHandler dialog = new AlertDialogHandler(getContext(), title, message, new ContactRemoveDialogListener(this, contact));
        dialog.show();
    }

    @Override
    public void onCall(SipContact contact) {
        // The adapter's call action maps to acceptContact on the host, and its message action maps
        // to rejectContact.
        listener.acceptContact(contact);
    }

    @Override
    public void onMessage(SipContact contact) {
        listener.rejectContact(contact);
    }

    @Override
    public void onContactClick(SipContact contact) {
        listener.editContact(contact);
    }

    @Override
    public void onFavoriteChanged(SipContact contact, boolean favorite) {
        // Passes this fragment as the ContactModificationListener, so the host can report back
        // through onContactModified.
        listener.setContactFavorite(contact, favorite, this);
    }

    @Override
    public void onContactModified(ModificationType modificationType) {
        // Only FAVORITE changes need work, and only while the favorites filter is on, because a
        // contact that left favorites must drop out of the shown list; an empty result shows the
        // favorites empty view. FAVORITE falls through to the default break.
        switch (modificationType) {
            case FAVORITE:
                if (favoritesOnly) {
                    List<ContactViewModel> favoriteContacts = filterContacts();
                    if (favoriteContacts.isEmpty()) {
                        emptyFavoritesLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.updateContacts(favoriteContacts);
                }
            default:
                break;
        }
    }

    /**
     * Contract the host activity must meet; it extends FeatureValidation, so the invitation checks
     * can call isFeatureAllowed.
     */
    public interface InteractionListener extends FeatureValidation {
        void editContact(SipContact contact);

        void openContact(SipContact contact, ContactModificationListener listener);

        void setContactFavorite(SipContact contact, boolean favorite, ContactModificationListener listener);

        void acceptContact(SipContact contact);

        void rejectContact(SipContact contact);
    }



}
