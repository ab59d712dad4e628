/*
 * Shows recent conversations from conversationsManager as ConversationListItemViewModel rows in a
 * RecyclerView, and lets the user open, start, delete or broadcast conversations through the host.
 * onCreate copies the manager's list into contacts. onStart attaches a list-change callback and a
 * new adapter over that same list, and onStop detaches the callback. Resumes after the first clear
 * contacts and ask the manager to refresh, while moveConversationToTop reorders or inserts a row
 * and hands the list to the adapter. The host must implement ConversationOpenListener, and both
 * floating buttons first check that the MESSAGE feature is allowed.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.activities.ContactPickerActivity;
import com.ralvetro.crypttalk.adapters.message.ConversationListAdapter;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;
import com.ralvetro.crypttalk.views.EmptyListView;

import d.d.a.ui.ToolbarFragment;
import app.message.listeners.ConversationListCallback;
import app.contract.BottomNavController;
import app.contract.FabController;
import app.contract.ScreenTracker;
import app.enrollment.ContactManager;
import app.enrollment.RecentChatsPresenter;
import app.messages.cache.ConversationListItem;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.model2.conversation.ConversationListItemViewModel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class ConversationListFragment extends ToolbarFragment implements ConversationListAdapter.ConversationListListener, FabController {
    @BindView(R.id.fab_broadcast_message)
    public FloatingActionButton broadcastMessageFab;
    @Inject
    public RemoteParametersManager remoteParameters;
    @BindView(R.id.empty_list_layout)
    public EmptyListView emptyListLayout;
    @Inject
    public ContactManager contactsRepository;
    @Inject
    public RecentChatsPresenter conversationsManager;
    @Inject
    public FloatingActionButtonHandler floatingActionButtonHandler;
    @BindView(R.id.fab_new_conversation)
    public FloatingActionButton normalMessageFab;
    @Inject
    public ScreenTracker navigator;
    @Inject
    public BottomNavController fabController;
    /**
     * Set in onCreate so that the first onResume keeps the list just copied instead of clearing
     * it.
     */
    public boolean skipNextResume;
    /**
     * Each adapter built in onStart receives this same list.
     */
    public List<ConversationListItemViewModel> contacts;
    public ObservableList.OnListChangedCallback<ObservableList<ConversationListItem>> listChangedCallback;
    public ConversationOpenListener listener;
    public RecyclerView recyclerView;
    public ConversationListAdapter adapter;
    public Unbinder unbinder;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    /**
     * These static accessors expose internal state to any code holding a fragment reference.
     */
    public static void moveConversationToTop(ConversationListFragment fragment, ConversationListItem item) {
        fragment.moveConversationToTop(item);
    }

    public static RecyclerView getRecyclerView(ConversationListFragment fragment) {
        return fragment.recyclerView;
    }

    public static List<ConversationListItemViewModel> getContacts(ConversationListFragment fragment) {
        return fragment.contacts;
    }

    public static ConversationListAdapter getAdapter(ConversationListFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public boolean isFabExpanded() {
        return floatingActionButtonHandler.isAnyExpanded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the picker started in onNewConversationPressed. The result code
        // is not checked, and a picked id that findContactById does not resolve is ignored.
        if (requestCode == 0 && data != null) {
            BigInteger id = new BigInteger(data.getStringExtra("Picked_contact_id"));
            SipContact contact = contactsRepository.findContactById(id);

            if (contact != null) {
                listener.openConversation(contact);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ConversationOpenListener; any other host makes attachment fail
        // with a RuntimeException.
        if (context instanceof ConversationListFragment.ConversationOpenListener) {
            listener = (ConversationListFragment.ConversationOpenListener) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    @OnClick(R.id.fab_broadcast_message)
    public void onBroadcastMessagePressed(View view) {
        if (!listener.isFeatureAllowed(FeatureValidation.FeatureType.MESSAGE, true)) {
            return;
        }

        navigator.onScreenEnter(getActivity(), ScreenTypes.BROADCAST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        contacts = new ArrayList<>();

        // Wraps each conversation item from the manager in a view model once, before any view
        // exists.
        for (ConversationListItem item : conversationsManager.getConversationList()) {
            ConversationListItemViewModel model = new ConversationListItemViewModel(item);
            contacts.add(model);
        }

        skipNextResume = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // The returned unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        setActionBarConfig(MainNavigationProperties.builder()
                .needBottomNavigation(true)
                .activeTabIndex(2)
                .titleResId(R.string.messages_title)
                .needHomeBtn(false)
                .build());

        // The callback is created here but added only in onStart.
        listChangedCallback = new ConversationListCallback(this);

        // This looks up the same view, by the same id, as the bound normalMessageFab field.
        FloatingActionButton normalMessageFab = view.findViewById(R.id.fab_new_conversation);
        floatingActionButtonHandler.setButtons(normalMessageFab);

        recyclerView = view.findViewById(R.id.message_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // The empty view is shown only when the list copied in onCreate is empty.
        if (contacts.isEmpty()) {
            emptyListLayout.setVisibility(View.VISIBLE);
        }

        // Boolean.valueOf yields true only for "true" in any letter case; a missing parameter or
        // any other text yields false.
        boolean broadcastEnabled = Boolean.valueOf(remoteParameters.getParameterValue("BroadcastMessageEnabled"));

        if (broadcastEnabled) {
            broadcastMessageFab.setVisibility(View.VISIBLE);
            normalMessageFab.setButtonIconResource(R.drawable.ic_ct_icon_fab_normal_message_resized);
            // Left and right padding become 0, and the bottom padding grows by 1.8×, so 100 px
            // becomes 180 px.
            recyclerView.setPadding(0, recyclerView.getPaddingTop(), 0, (int) Math.round(recyclerView.getPaddingBottom() * 1.8));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unbinding twice would throw, so this runs once per onCreateView.
        floatingActionButtonHandler.clearButtons();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.fab_new_conversation)
    public void onNewConversationPressed(View view) {
        if (!listener.isFeatureAllowed(FeatureValidation.FeatureType.MESSAGE, true)) {
            return;
        }

        Intent intent = new Intent(getActivity(), ContactPickerActivity.class);
        ArrayList<Integer> arrayList = new ArrayList<>();
        // The picker receives an empty list under "Contact_ids". Request code 0 ties the result to
        // onActivityResult.
        intent.putIntegerArrayListExtra("Contact_ids", arrayList);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume after the first clears contacts and calls refresh(true) on the manager.
        if (!skipNextResume) {
            contacts.clear();
            conversationsManager.refresh(true);
        } else {
            skipNextResume = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached in onStart and removed in onStop, so the callback is active only while the
        // fragment is started.
        conversationsManager
                .getConversationList().addOnListChangedCallback(listChangedCallback);
        adapter = new ConversationListAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (listChangedCallback != null) {
            conversationsManager
                    .getConversationList().removeOnListChangedCallback(listChangedCallback);
        }
    }

    @Override
    public void onDeleteRequested(ConversationListItemViewModel model) {
        // Only the manager is told; the local contacts list is not changed here.
        conversationsManager.removeConversation(model.getItem());
    }

    /**
     * Finds the row for the item's contact. For [A, B, C] and C, position 2 is removed and C is
     * inserted at 0, giving [C, A, B]. If the contact is already first, nothing moves. If no row
     * matches, a new row is inserted at 0.
     */
    public final void moveConversationToTop(ConversationListItem item) {
        boolean add = true;
        Iterator<ConversationListItemViewModel> iterator = contacts.iterator();

        while (iterator.hasNext()) {
            ConversationListItemViewModel viewModel = iterator.next();
            if (!viewModel.getItem().getContact().equals(item.getContact())) {
                continue;
            }

            int oldPosition = contacts.indexOf(viewModel);
            if (oldPosition != 0) {
                // The list is changed while the iterator is open, but the loop breaks right away,
                // so the iterator is never advanced again.
                contacts.remove(viewModel);
                adapter.replaceItems(contacts);
                contacts.add(0, viewModel);
                adapter.replaceItems(contacts);
            }

            add = false;
            break;
        }

        if (add) {
            ConversationListItemViewModel viewModel = new ConversationListItemViewModel(item);
            contacts.add(0, viewModel);
            adapter.replaceItems(contacts);
        }

        // Every call ends by giving the item to the manager, whether the row moved, was inserted
        // or was already first.
        conversationsManager.addConversation(item);
    }

    @Override
    public void onDetailsRequested(ConversationListItemViewModel model) {
        listener.openConversation(model.getItem().getContact());
    }

    @Override
    public void setCloseListener(FloatingActionButtonHandler.FabCloseListener listener) {
        // Closing the buttons is delegated to the handler, which is passed the caller's listener.
        floatingActionButtonHandler.close(listener);
    }

    public interface ConversationOpenListener extends FeatureValidation {
        void openConversation(SipContact contact);
    }
}
