/*
 * Shows the user's own profile as a list of input fields and lets the user edit it. onCreateView
 * builds the items from the my_details_array keys and the stored profile, then binds them to a
 * MixedItemAdapter. Entering edit mode moves read-only fields into pendingItems, and leaving it
 * appends them back; the options menu and home button follow the editing flag. Save goes through a
 * confirm dialog to MyDetailsSaveListener, whose update callback leaves edit mode. Cancel calls
 * interrupt, which restores the profile values first.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.contract.PlaybackController;
import app.contract.ProfileUpdater;
import app.dialogs.AppUtils;
import app.dialogs.JailbreakStatusHolder;
import app.enrollment.ProfilePresenter;
import app.enrollment.ProfileStore;
import app.model.MainNavigationProperties;
import app.model2.InputFieldViewModel;
import app.model2.ItemViewModel;
import app.model2.TextItem;
import d.d.a.ui.ToolbarFragment;
import app.ui.adapters.MixedItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MyDetailsFragment extends ToolbarFragment implements PlaybackController {

    /**
     * Filled by the app component in onCreate; NotificationInjector can set the same fields
     * directly.
     */
    @Inject
    public ProfileStore profileManager;
    @Inject
    public ProfileUpdater contactService;

    /**
     * List given to the adapter; each change below is followed by a notify call with the matching
     * positions.
     */
    public ArrayList<ItemViewModel> items;
    /**
     * Read-only fields taken out of items while editing; it is empty outside edit mode.
     */
    public ArrayList<ItemViewModel> pendingItems;
    public MixedItemAdapter adapter;
    /**
     * Starts false, so the screen opens in view mode.
     */
    public boolean editing;
    /**
     * One callback per fragment; it leaves edit mode on both confirmation and cancellation of the
     * update.
     */
    public ProfilePresenter.ProfileCallback updateListener = new MyDetailsUpdateListener(this);

    public static void toggleEditMode(MyDetailsFragment fragment) {
        fragment.switchEditMode();
    }

    /**
     * Returns the list itself rather than a copy, so listeners read the current field texts.
     */
    public static ArrayList getItems(MyDetailsFragment fragment) {
        return fragment.items;
    }

    public static ProfilePresenter.ProfileCallback getUpdateListener(MyDetailsFragment fragment) {
        return fragment.updateListener;
    }

    public static MyDetailsFragment newInstance() {
        return new MyDetailsFragment();
    }

    @Override
    public boolean isPlaying() {
        // Reports whether edit mode is active.
        return editing;
    }

    /**
     * Cancel handler. It resets each field that has one of the six profile labels to the stored
     * value, with null becoming an empty string, then calls switchEditMode. That call flips the
     * mode, so this must run while editing.
     */
    @Override
    public void interrupt() {
        Profile profile = profileManager.getProfile();

        for (ItemViewModel item : items) {
            if (item instanceof InputFieldViewModel) {
                InputFieldViewModel holder = (InputFieldViewModel) item;
                // Fields are identified by their hint, which is the label string the item was
                // built with.
                String key = holder.getHint();
                String value = null;

                if (key.equals(getString(R.string.android_contact_display_name))) {
                    value = profile.displayName() != null ? profile.displayName() : "";
                } else if (key.equals(getString(R.string.contact_title))) {
                    value = profile.title() != null ? profile.title() : "";
                } else if (key.equals(getString(R.string.contact_first_name))) {
                    value = profile.firstName() != null ? profile.firstName() : "";
                } else if (key.equals(getString(R.string.contact_last_name))) {
                    value = profile.lastName() != null ? profile.lastName() : "";
                } else if (key.equals(getString(R.string.contact_organization))) {
                    value = profile.orgName() != null ? profile.orgName() : "";
                } else if (key.equals(getString(R.string.contact_comment))) {
                    value = profile.comment() != null ? profile.comment() : "";
                }

                // Fields whose hint matches none of the labels keep their text.
                if (value != null) {
                    holder.setText(value);
                }
            }
        }

        switchEditMode();
    }

    /**
     * Builds items in resource array order. A root warning banner comes first when the device is
     * flagged. User id, email and organization are read-only, and a null profile value becomes an
     * empty field; for example, a null title gives a title field with text "".
     */
    public final List<ItemViewModel> buildItems() {
        List<ItemViewModel> allItems = new ArrayList<>();
        JailbreakStatus jailbreakStatus = JailbreakStatusHolder.getStatus();

        // Only YES adds the banner; every other status adds nothing.
        if (jailbreakStatus == JailbreakStatus.YES) {
            allItems.add(new TextItem(getString(R.string.android_root_warning_banner)));
        }

        List<String> fieldKeys = Arrays.asList(getResources().getStringArray(R.array.my_details_array));
        Profile profile = profileManager.getProfile();

        for (String field : fieldKeys) {
            String value = null;
            boolean editable = true;

            if (field.equals(getString(R.string.android_contact_display_name))) {
                value = profile.displayName() != null ? profile.displayName() : "";
            } else if (field.equals(getString(R.string.contact_title))) {
                value = profile.title() != null ? profile.title() : "";
            } else if (field.equals(getString(R.string.contact_first_name))) {
                value = profile.firstName() != null ? profile.firstName() : "";
            } else if (field.equals(getString(R.string.contact_last_name))) {
                value = profile.lastName() != null ? profile.lastName() : "";
            } else if (field.equals(getString(R.string.login_user_id))) {
                // customerId is not used as a String directly; it is converted with toString.
                value = profile.customerId() != null ? profile.customerId().toString() : "";
                editable = false;
            } else if (field.equals(getString(R.string.contact_email))) {
                value = profile.email() != null ? profile.email() : "";
                editable = false;
            } else if (field.equals(getString(R.string.contact_organization))) {
                value = profile.orgName() != null ? profile.orgName() : "";
                editable = false;
            }

            // value stays null only for keys that match no known label, so those keys produce no
            // field.
            if (value != null) {
                allItems.add(new InputFieldViewModel(value, field, editable));
            }
        }

        return allItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // The menu depends on editing, which is why switchEditMode invalidates the options menu.
        if (!editing) {
            menuInflater.inflate(R.menu.my_details_app_bar_menu, menu);
        } else {
            menuInflater.inflate(R.menu.edit_detail_app_bar_menu, menu);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_details_settings, container, false);
        MainNavigationProperties navigationProperties = MainNavigationProperties.builder().needBottomNavigation(false).titleResId(R.string.myinfo_my_details).needHomeBtn(true).needOptions(true).build();
        setActionBarConfig(navigationProperties);

        RecyclerView recyclerView = view.findViewById(R.id.my_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        // Build visible items.
        items = new ArrayList<>();
        // Items are rebuilt from the stored profile each time the view is created.
        items.addAll(buildItems());

        adapter = new MixedItemAdapter(items);
        recyclerView.setAdapter(adapter);

        // Build list for pending items to be inserted/removed when in edit mode.
        pendingItems = new ArrayList<>();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit enters edit mode directly, save asks for confirmation first, cancel restores
        // values, and home acts as back.
        switch (item.getItemId()) {
            case R.id.action_contact_edit:
                switchEditMode();
                return true;
            case R.id.action_save:
                confirmSave();
                return true;
            case R.id.action_cancel:
                interrupt();
                return true;
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Nothing is saved unless the user confirms; MyDetailsSaveListener then validates and sends
     * the changes.
     */
    public final void confirmSave() {
        AlertDialogHandler alertDialogHandler = new AlertDialogHandler(getContext(),
                getString(R.string.global_uicontrol_save), getString(R.string.global_alert_save_changes),
                new MyDetailsSaveListener(this));
        alertDialogHandler.show();
    }

    /**
     * Entering edit mode turns on errors for editable fields and removes read-only ones, keeping
     * them in pendingItems. Leaving turns errors off and appends the pending fields at the end.
     * Example: for [A, B(read-only), C, D(read-only)], entering removes B at 1 and then D at 2,
     * leaving [A, C]. Leaving appends B and D with notifyItemRangeInserted(2, 2), so read-only
     * fields end up after the editable ones.
     */
    public final void switchEditMode() {
        AppUtils.hideKeyboardForFragment(this);

        if (editing) {
            editing = false;

            for (ItemViewModel item : items) {
                if (item instanceof InputFieldViewModel) {
                    ((InputFieldViewModel) item).setErrorEnabled(editing);
                }
            }

            // Put the hidden read-only items back at the end of the list.
            int startLocation = items.size();
            // startLocation is the size before addAll, so the notified range matches where the
            // pending items land.
            int insertCount = pendingItems.size();
            items.addAll(pendingItems);
            // Cleared so the next entry into edit mode starts with an empty pending list.
            pendingItems.clear();
            adapter.notifyItemRangeInserted(startLocation, insertCount);
        } else {
            editing = true;

            // Hide read-only fields.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof InputFieldViewModel) {
                    InputFieldViewModel holder = (InputFieldViewModel) items.get(i);

                    // A disabled field is one built with editable false.
                    if (!holder.isEnabled()) {
                        pendingItems.add(holder);
                    } else {
                        // Update error status for non pending items.
                        holder.setErrorEnabled(editing);
                    }
                }
            }

            // The position is looked up again for each item because each removal shifts the later
            // indices down by one.
            for (ItemViewModel holder : pendingItems) {
                int position = items.indexOf(holder);
                items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }

        // The home button and options menu are updated to match the new editing state.
        applyHomeMode(editing);
        getActivity().invalidateOptionsMenu();
    }
}
