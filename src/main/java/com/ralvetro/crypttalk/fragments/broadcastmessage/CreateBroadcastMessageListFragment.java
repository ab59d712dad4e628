/*
 * Shows a form for a broadcast list, with a name field and a contact picker for its members. It
 * either creates a new list or views and edits an existing one. onCreate fixes the mode from
 * whether a list was passed in. Details mode also carries an edit flag, which applyMode switches
 * and which steers the menu, the header colour and the picker's busy flags. The selection starts
 * as a copy of the list's members, is toggled by the picker and is handed to the manager on save.
 */
package com.ralvetro.crypttalk.fragments.broadcastmessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.ContactPickerAdapter;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.utils.Validator;
import com.google.android.material.textfield.TextInputLayout;

import app.dialogs.AppUtils;
import app.enrollment.BroadcastListManager;
import app.enrollment.ContactManager;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.model.parcel.BroadcastMessageList;
import app.model2.ContactViewModel;
import d.d.a.ui.ToolbarFragment;
import app.ui.broadcast.wiring.CreateBroadcastBackResultCallback;
import app.ui.broadcast.wiring.CreateBroadcastSaveResultCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateBroadcastMessageListFragment extends ToolbarFragment implements ContactPickerAdapter.ContactSelectionListener, View.OnKeyListener
{
    @Inject
    public SharedPreferences preferences;

    @Inject
    public ContactManager contactStore;

    @Inject
    public BroadcastListManager listManager;

    @BindView(R.id.edit_list_name)
    public EditText listNameEditText;

    @BindView(R.id.layout_list_name)
    public TextInputLayout listNameLayout;

    @BindView(R.id.members_header)
    public TextView membersHeader;

    public RecyclerView recyclerView;
    public ContactPickerAdapter adapter;
    public CreateBroadcastMessageListListener listener;
    public Unbinder unbinder;
    /**
     * A null argument becomes a fresh BroadcastMessageList in onCreate, so this field is non-null
     * after onCreate.
     */
    public BroadcastMessageList messageList;
    /**
     * Working member selection, compared with contains. Changes here reach messageList only when
     * applyMode handles action_save.
     */
    public List<SipContact> selectedContacts;
    /**
     * Picker rows built in onResume; their count is the denominator in the members header.
     */
    public List<ContactViewModel> contactItems;
    /**
     * Set once in onCreate. It stays null only without arguments, and newInstance always supplies
     * them.
     */
    public ViewMode viewMode;

    public static CreateBroadcastMessageListFragment newInstance(BroadcastMessageList messageList)
    {
        CreateBroadcastMessageListFragment fragment = new CreateBroadcastMessageListFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.ralvetro.crypttalk.CreateBroadcastMessageListFragment.messageList", messageList);
        fragment.setArguments(args);
        return fragment;
    }

    public static CreateBroadcastMessageListFragment newEmptyInstance()
    {
        return newInstance(null);
    }

    /**
     * Static entry into applyMode for code that holds only a fragment reference.
     */
    public static void handleMenuAction(CreateBroadcastMessageListFragment fragment, int actionId)
    {
        fragment.applyMode(actionId);
    }

    @Override
    public void onContactSelected(SipContact contact)
    {
        AppUtils.hideKeyboardForFragment(this);
        // Toggles membership: an unselected contact is added and a selected one is removed, then
        // the header count is redrawn.
        if (!selectedContacts.contains(contact))
        {
            selectedContacts.add(contact);
        }
        else
        {
            selectedContacts.remove(contact);
        }
        refreshMembersHeader();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof CreateBroadcastMessageListListener)
        {
            listener = (CreateBroadcastMessageListListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        CryptTalkApplication application = (CryptTalkApplication) getActivity().getApplication();
        application.getAppComponent().inject(this);

        if (getArguments() != null)
        {
            messageList = getArguments().getParcelable("com.ralvetro.crypttalk.CreateBroadcastMessageListFragment.messageList");
            // A passed list opens details mode with editing off; no list opens create mode with an
            // empty list.
            if (messageList != null)
            {
                viewMode = ViewMode.DETAILS_MODE;
                // Reset here because the flag persists on the enum constant from one fragment to
                // the next.
                viewMode.setEditMode(false);
            }
            else
            {
                viewMode = ViewMode.CREATE_MODE;
                messageList = new BroadcastMessageList();
            }
            selectedContacts = new ArrayList<>();
            // selectedContacts is a new list, so picker toggles do not add or remove entries in
            // the list returned by getMembers.
            selectedContacts.addAll(messageList.getMembers());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // Chooses among three menus: create, details while editing, and read-only details.
        // applyMode invalidates the menu so this runs again after a switch.
        if (viewMode == ViewMode.CREATE_MODE)
        {
            inflater.inflate(R.menu.create_broadcast_message_list_app_bar_menu, menu);
        }
        else if (viewMode == ViewMode.DETAILS_MODE)
        {
            if (viewMode.isEditMode())
            {
                inflater.inflate(R.menu.edit_broadcast_message_list_app_bar_menu, menu);
            }
            else
            {
                inflater.inflate(R.menu.details_broadcast_message_list_app_bar_menu, menu);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_create_broadcast_message_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The -1 default survives only if viewMode is neither mode, which onCreate rules out
        // whenever arguments exist.
        int titleResource = -1;
        boolean useTransitions = false;
        boolean displayHomeAsUp = false;
        if (viewMode == ViewMode.CREATE_MODE)
        {
            listNameLayout.setHintAnimationEnabled(true);
            listNameEditText.setOnKeyListener(this);
            listNameLayout.setHint(getString(R.string.broadcast_message_list_name_placeholder));
            titleResource = R.string.broadcast_messages_lists_create_title;
            useTransitions = true;
        }
        else if (viewMode == ViewMode.DETAILS_MODE)
        {
            listNameEditText.setText(messageList.getName());
            listNameEditText.setEnabled(false);
            listNameEditText.setTextColor(getResources().getColor(R.color.PassiveColor, null));
            listNameLayout.setHint(getString(R.string.broadcast_message_list_details_name_placeholder));
            titleResource = R.string.broadcast_messages_lists_details_title;
            useTransitions = false;
            displayHomeAsUp = true;
        }

        // The toolbar's editMode is true only in create mode, and the home button appears only in
        // details mode.
        MainNavigationProperties properties = MainNavigationProperties.builder().needHomeBtn(displayHomeAsUp).needOptions(true).titleResId(titleResource).editMode(useTransitions).build();
        setActionBarConfig(properties);

        recyclerView = v.findViewById(R.id.contact_list_recycler_view);
        LinearLayoutManager glm = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(glm);

        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Enter key-down hides the keyboard and consumes the event. Every other key event,
        // including Enter key-up, is left to default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
        {
            AppUtils.hideKeyboardForFragment(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int menuItemId = item.getItemId();
        switch (menuItemId)
        {
            case R.id.action_cancel:
                // Cancel leaves the screen in create mode, reverts the edit in details edit mode,
                // and does nothing in read-only details mode.
                if (viewMode == ViewMode.CREATE_MODE)
                {
                    getActivity().onBackPressed();
                }
                else if (viewMode == ViewMode.DETAILS_MODE && viewMode.isEditMode())
                {
                    applyMode(menuItemId);
                }
                break;
            case R.id.action_save:
                // saveList only validates and sends to the manager; it does not call applyMode
                // itself.
                saveList();
                break;
            case R.id.action_edit:
                applyMode(menuItemId);
                break;
            default:
                break;
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Rebuilt on every resume so the rows follow the contact store, while the selection
        // carries over through selectedContacts.
        contactItems = new ArrayList<>(buildContactItems());

        adapter = new ContactPickerAdapter(this, contactItems, AppUtils.getContactNameType(preferences), true);
        recyclerView.setAdapter(adapter);
        // Must come after the contactItems assignment, because the header uses its size.
        refreshMembersHeader();
        if (viewMode == ViewMode.CREATE_MODE)
        {
            listNameEditText.requestFocus();
        }
    }

    public final List<ContactViewModel> buildContactItems()
    {
        List<ContactViewModel> models = new ArrayList<>();

        boolean busy = false;
        // busy is true while members can be changed: in create mode, or in details mode with
        // editing on.
        if (viewMode == ViewMode.CREATE_MODE || (viewMode == ViewMode.DETAILS_MODE && viewMode.isEditMode()))
        {
            busy = true;
        }

        for (SipContact contact : contactStore.getContactList())
        {
            // Only known contacts are listed. Those with status R are shown with their current
            // selection. Contacts with any other status appear only if already selected, and then
            // always as selected, so an existing member keeps its row. A known, unselected contact
            // with another status is skipped.
            if (contact.isKnown())
            {
                if (contact.getStatus() == ContactStatus.R)
                {
                    boolean selected = false;
                    if (selectedContacts.contains(contact))
                    {
                        selected = true;
                    }
                    ContactViewModel item = new ContactViewModel(contact, selected);
                    item.setBusy(busy);
                    models.add(item);
                }
                else if (selectedContacts.contains(contact))
                {
                    ContactViewModel item = new ContactViewModel(contact, true);
                    item.setBusy(busy);
                    models.add(item);
                }
            }

        }
        return models;
    }

    public final void saveList()
    {
        String listName = listNameEditText.getText().toString();

        // Animate layout changes
        ViewGroup rootView = (ViewGroup) listNameLayout.getParent().getParent();
        TransitionManager.beginDelayedTransition(rootView);

        // An invalid name only shows the error; nothing is sent to the manager.
        if (!Validator.isValid(Validator.DataType.BROADCAST_LIST_NAME, listName))
        {
            listNameLayout.setErrorEnabled(true);
            listNameLayout.setError(getString(R.string.global_alert_title_input_error));
        }
        else
        {
            // Hide keyboard
            AppUtils.hideKeyboardForFragment(this);

            // Clear errors
            listNameLayout.setErrorEnabled(false);


            BroadcastMessageList result = new BroadcastMessageList();
            // The id comes from messageList, which in create mode is the fresh list made in
            // onCreate. The create call below passes only the name and members.
            result.setId(messageList.getId());
            result.setName(listName);
            result.setMembers(selectedContacts);
            if (viewMode == ViewMode.CREATE_MODE)
            {
                listManager.createBroadcastList(result.getName(), result.getMembers(), new CreateBroadcastBackResultCallback(this));
            }
            else
            {
                listManager.updateBroadcastList(result, new CreateBroadcastSaveResultCallback(this));
            }
        }
    }

    public final void refreshMembersHeader()
    {
        String members = getString(R.string.broadcast_message_list_members_header);

        // Counts appear only when at least one contact is selected. With 3 selected out of 10
        // picker rows, the header text is followed by " (3/10)"; with none selected, the plain
        // header is shown.
        if (selectedContacts.size() > 0)
        {
            members += " (" + selectedContacts.size() + "/" + contactItems.size() + ")";
        }
        membersHeader.setText(members);

        if (viewMode == ViewMode.CREATE_MODE || (viewMode == ViewMode.DETAILS_MODE && viewMode.isEditMode()))
        {
            membersHeader.setTextColor(getResources().getColor(R.color.ActiveColor, null));
        }
        else
        {
            membersHeader.setTextColor(getResources().getColor(R.color.PassiveColor, null));
        }
    }

    public final void applyMode(int actionId)
    {
        // Only details mode switches; in create mode the call does nothing.
        if (viewMode == ViewMode.DETAILS_MODE)
        {
            AppUtils.hideKeyboardForFragment(this);
            // Only action_edit turns editing on; cancel and save both turn it off.
            boolean editMode = actionId == R.id.action_edit;
            applyHomeMode(editMode);
            viewMode.setEditMode(editMode);

            switch (actionId)
            {
                case R.id.action_edit:
                    for (ContactViewModel item : contactItems)
                    {
                        item.setBusy(true);
                    }
                    break;
                case R.id.action_cancel:
                    // Cancel discards picker changes by re-copying the saved members and resetting
                    // each row's favorite flag to match.
                    selectedContacts = new ArrayList<>();
                    selectedContacts.addAll(messageList.getMembers());
                    for (ContactViewModel item : contactItems)
                    {
                        if (selectedContacts.contains(item.getContact()))
                        {
                            item.setFavorite(true);
                        }
                        else
                        {
                            item.setFavorite(false);
                        }
                        item.setBusy(false);
                    }
                    break;
                case R.id.action_save:
                    // Save commits a copy of the selection into messageList, which a later cancel
                    // restores from.
                    messageList.setMembers(new ArrayList<>(selectedContacts));
                    for (ContactViewModel item : contactItems)
                    {
                        item.setBusy(false);
                    }
                    break;
                default:
                    break;
            }
            refreshMembersHeader();

            // Invalidating makes the menu rebuild, so onCreateOptionsMenu picks the menu for the
            // new mode.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Enum constants are single instances, so editMode is shared by every fragment in the process.
     * Only DETAILS_MODE reads or stores the flag, and CREATE_MODE always reports false.
     */
    private enum ViewMode
    {
        CREATE_MODE,
        DETAILS_MODE;

        public boolean editMode;

        public boolean isEditMode()
        {
            if (this == DETAILS_MODE)
            {
                return editMode;
            }
            return false;
        }

        public void setEditMode(boolean value)
        {
            if (this == DETAILS_MODE)
            {
                editMode = value;
            }
        }
    }

    /**
     * Declares no methods, yet onAttach still requires the host to implement it.
     */
    public interface CreateBroadcastMessageListListener
    {
    }
}
