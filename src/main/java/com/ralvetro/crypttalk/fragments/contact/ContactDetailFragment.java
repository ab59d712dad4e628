/*
 * Shows one contact passed in through the argument bundle as a list of row view models in a
 * RecyclerView: an optional root-risk text row, then editable rows for display name and comment.
 * Calls, messages, deletion and favorite changes are handed to the host activity through
 * ContactDetailListener, and results come back through onContactModified. The editMode flag drives
 * the options menu, the FAB visibility and the input rows. The edit, cancel and save paths all end
 * in toggleEditMode. onAttach must find the listener and onCreate must inject dependencies before
 * onCreateView uses the contact and fabHandler. The static helpers expose fields and the save step
 * to helper listener classes in other packages.
 */
package com.ralvetro.crypttalk.fragments.contact;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.ToolbarType;
import com.ralvetro.crypttalk.interfaces.ContactModificationListener;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import app.ui.adapters.MixedItemAdapter;
import app.contact.ui.ContactDetailResultCallback;
import app.contact.ui.ContactFieldValidationListener;
import app.contact.ui.ContactSaveDialogListener;
import d.d.a.ui.ToolbarFragment;
import app.contract.PlaybackController;
import app.contract.FabController;
import app.enrollment.ContactManager;
import app.model.SipContact;
import app.model.DetailedContact;
import app.model.MainNavigationProperties;
import app.dialogs.StandbyIndicator;
import app.dialogs.AppUtils;
import app.model2.InputFieldViewModel;
import app.model2.ItemViewModel;
import app.model2.TextItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import uk.co.markormesher.android_fab.FloatingActionButton;

/**
 * Shows the details of a contact. The user can edit the display name and a comment, start a call
 * or send a message, delete the contact and mark it as a favorite.
 */

public
class ContactDetailFragment extends ToolbarFragment
        implements ContactModificationListener, PlaybackController, FabController {

  /**
   * Bundle key written by newInstance and read back in onCreate.
   */
  private static final String ARG_CONTACT_DETAILED_OBJECT = "com.ralvetro.crypttalk.detailed.contact";

  /**
   * Assigned in onAttach and nulled in onDetach; the FAB handlers and favorite action call it
   * without a null check, so they rely on the fragment being attached.
   */
  public        ContactDetailListener listener;
  public        DetailedContact       contact;
  public        Unbinder              unbinder;
  /**
   * True while the detail rows are editable; isPlaying reports this flag to PlaybackController
   * callers, and onCreateOptionsMenu picks the menu from it.
   */
  public        boolean editMode;
  /**
   * Created in onCreateView and handed to the adapter as the same list, so text set on its view
   * models by interrupt or toggleEditMode changes the rows the adapter holds.
   */
  public        ArrayList<ItemViewModel> detailRows;

  @Inject public ContactManager contactRepository;
  @Inject public SharedPreferences sharedPreferences;
  @Inject public FloatingActionButtonHandler fabHandler;
  /**
   * Read once in onCreate from the injected preferences and passed to every convertContact call
   * here.
   */
  public ContactNameTypeEnum nameType;
  public StandbyIndicator standbyIndicator;
  /**
   * Only assigned when the non-edit menu is inflated, so it can be null; onContactModified checks
   * for that.
   */
  public MenuItem favoriteMenuItem;
  public MixedItemAdapter adapter;

  @Override public boolean isPlaying() {
    return editMode;
  }

  @Override
  public boolean isFabExpanded() {
    return fabHandler.isAnyExpanded();
  }

  @Override
  public void interrupt() {
    // Restores both input rows to the stored contact values, then flips edit mode; because it
    // toggles, it leaves edit mode only when called while editMode is true.
    for (ItemViewModel vm : detailRows) {
      if (vm instanceof InputFieldViewModel) {
        InputFieldViewModel iVm = ((InputFieldViewModel) vm);
        // Rows are identified by their hint, which buildDetailRows sets to the label from the
        // details array, so those array entries must stay equal to these two strings.
        if (iVm.getHint().equals(getString(R.string.android_contact_display_name))) {
          iVm.setText(contact.getDisplayName());
        } else if (iVm.getHint().equals(getString(R.string.contact_comment))) {
          iVm.setText(contact.getComment());
        }
      }
    }
    toggleEditMode();
  }

  @Override public void setCloseListener(FloatingActionButtonHandler.FabCloseListener listener) {
    fabHandler.close(listener);
  }

  public void setFabHideListener(FloatingActionButtonHandler.FabHideListener listener) {
    fabHandler.hide(listener);
  }

  public void setFabShowListener(FloatingActionButtonHandler.FabShowListener listener) {
    fabHandler.show(listener);
  }

  public interface ContactDetailListener {
    void startCall(SipContact shortContact);
    void deleteContact(SipContact shortContact, ContactModificationListener listener);
    void setFavorite(SipContact shortContact, boolean favorite, ContactModificationListener listener);
    void sendMessage(SipContact shortContact);
  }

  public ContactDetailFragment() {
    // Required empty public constructor
  }

  /**
   * The contact must be supplied this way; onCreateView, buildTitle and the click handlers use it
   * without a null check.
   */
  public static ContactDetailFragment newInstance(DetailedContact conntact) {
    ContactDetailFragment fragment = new ContactDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_CONTACT_DETAILED_OBJECT, conntact);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity itself must implement ContactDetailListener; any other context makes
    // attachment fail with a RuntimeException.
    if (context instanceof ContactDetailListener) {
      listener = (ContactDetailListener) context;
    } else {
      throw new RuntimeException(context.toString()
                        + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      contact = getArguments().getParcelable(ARG_CONTACT_DETAILED_OBJECT);
    }
    ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
    // saveContact consults this indicator and ignores save requests while it reports standby.
    standbyIndicator = new StandbyIndicator(getActivity());
    nameType = AppUtils.getContactNameType(sharedPreferences);
    setEnterTransition(new Fade(Fade.IN));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_contact_detail, container, false);
    // The returned unbinder is kept so onDestroyView can release this binding; each bind pairs
    // with exactly one unbind.
    unbinder = ButterKnife.bind(this, rootView);

    setActionBarConfig(MainNavigationProperties.builder().toolbarType(ToolbarType.WIDE)
        .title(buildTitle()).subTitle(contact.getOrgName()).needBottomNavigation(false)
        .needHomeBtn(true).needOptions(true).build());

    FloatingActionButton messageFab = (FloatingActionButton) rootView.findViewById(R.id.message_fab);
    FloatingActionButton callFab = (FloatingActionButton) rootView.findViewById(R.id.call_fab);
    // The handler gets this layout's two FABs and onDestroyView clears them, so it does not keep
    // buttons of a destroyed view.
    fabHandler.setButtons(messageFab, callFab);

    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.contact_detail_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

    // A fresh list is built on every view creation, so rows reflect the contact as it is at that
    // moment.
    detailRows = new ArrayList<>();
    detailRows.addAll(buildDetailRows());
    adapter = new MixedItemAdapter(detailRows);
    recyclerView.setAdapter(adapter);

    return rootView;
  }

  @OnClick(R.id.call_fab)
  public void onCallFabClick(View view) {
    // A SipContact is converted anew on each click, using the current contact and the name type
    // read in onCreate.
    SipContact shortContact =
        AppUtils.convertContact(contact, nameType);
    listener.startCall(shortContact);
  }
  @OnClick(R.id.message_fab)
  public void onMessageFabClick(View view) {
    SipContact shortContact =
        AppUtils.convertContact(contact, nameType);
    listener.sendMessage(shortContact);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Inflate the menu; this adds items to the action bar if it is present.
    if (!editMode) {
      inflater.inflate(R.menu.contact_detail_app_bar_menu, menu);
      favoriteMenuItem = menu.findItem(R.id.action_contact_favorite);
      if (contact.isFavorite()) {
        // Drawable alpha runs from 0 to 255: favorites show the icon fully opaque (255), others
        // about half transparent (128).
        favoriteMenuItem.getIcon().setAlpha(255);
      } else {
        favoriteMenuItem.getIcon().setAlpha(128);
      }
    } else {
      inflater.inflate(R.menu.edit_detail_app_bar_menu, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_contact_delete:
        SipContact shortContact =
            AppUtils.convertContact(contact, nameType);
        // Deletion waits for confirmation; the outcome reaches onContactModified, where REMOVE
        // navigates back.
        AlertDialogHandler dialog = new AlertDialogHandler(getContext(),
            getString(R.string.contact_delete_contact),
            getString(R.string.global_alert_confirm_contact_delete),
            new ContactSaveDialogListener(this, shortContact, this));
        dialog.show();
        return true;
      case R.id.action_contact_edit:
        toggleEditMode();
        return true;
      case R.id.action_contact_favorite:
        shortContact =
            AppUtils.convertContact(contact, nameType);
        // The local flag flips before the listener is told, so onContactModified FAVORITE repaints
        // from the new value. For example, false becomes true and setFavorite gets true.
        boolean favoriteState = !contact.isFavorite() ? true : false;
        contact.setFavorite(favoriteState);
        listener.setFavorite(shortContact, favoriteState, this);
        return true;
      case R.id.action_save:
        showSaveDialog();
        return true;
      case R.id.action_cancel:
        interrupt();
        return true;
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Hides the keyboard, flips the flag, hides the FABs when entering edit mode and shows them when
   * leaving, passes the mode to the toolbar base class, then updates the input rows and rebuilds
   * the menu.
   */
  public final void toggleEditMode() {

    AppUtils.hideKeyboardForFragment(this);
    if (editMode) {
      editMode = false;
      setFabShowListener(null);
    } else {
      editMode = true;
      setFabHideListener(null);
    }
    applyHomeMode(editMode);
    // Enable editText or not
    for (ItemViewModel vm : detailRows) {
      if (vm instanceof InputFieldViewModel) {
        ((InputFieldViewModel) vm).setErrorEnabled(editMode);
      }
    }
    //call onPrepareOptionsMenu to update MenuItems
    getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Called once per view; unbind throws if the same binding is released twice.
    unbinder.unbind();
    fabHandler.clearButtons();
  }

  // Leaves edit mode when nothing changed, otherwise stores the new display name and comment
  public final void saveContact(String displayName, String comment) {
    // A save arriving while the standby indicator is active is dropped without leaving edit mode.
    if (standbyIndicator.isStandby()) {
      return;
    }
    // TextUtils.equals treats two nulls as equal, so a stored null comment with a new null comment
    // counts as unchanged.
    if (TextUtils.equals(contact.getDisplayName(), displayName)
        && TextUtils.equals(contact.getComment(), comment)) {
      toggleEditMode();
      return;
    }
    // Edit mode is not left here; the outcome is handled by ContactDetailResultCallback, which is
    // given this fragment.
    contactRepository.modifyContactDetails(
        contact,
        displayName, comment,
        new ContactDetailResultCallback(this));
  }

  /**
   * Each static helper only forwards to the instance method or returns the field; getInputFields
   * returns the live row list, not a copy.
   */
  public static void saveContact(ContactDetailFragment fragment, String displayName, String comment) {
    fragment.saveContact(displayName, comment);
  }

  public static ContactDetailListener getPresenter(ContactDetailFragment fragment) {
    return fragment.listener;
  }

  public static DetailedContact getViewModel(ContactDetailFragment fragment) {
    return fragment.contact;
  }

  public static List<ItemViewModel> getInputFields(ContactDetailFragment fragment) {
    return fragment.detailRows;
  }

  /**
   * Same as interrupt: resets both input rows and toggles edit mode.
   */
  public static void refreshView(ContactDetailFragment fragment) {
    fragment.interrupt();
  }

  /**
   * Saving goes through a confirmation dialog whose listener is given this fragment; the actual
   * store happens in saveContact.
   */
  public final void showSaveDialog() {
    AlertDialogHandler alert = new AlertDialogHandler(getContext(),
        getString(R.string.global_uicontrol_save),
        getString(R.string.global_alert_save_changes),
        new ContactFieldValidationListener(this));
    alert.show();
  }

  /**
   * FAVORITE repaints the menu icon from the contact's current flag, REMOVE navigates back, and
   * any other type is ignored.
   */
  @Override public void onContactModified(ModificationType modificationType) {
    switch (modificationType) {
      case FAVORITE:
        if (contact.isFavorite()) {
          if (favoriteMenuItem != null) {
            favoriteMenuItem.getIcon().setAlpha(255);
          }
        } else {
          if (favoriteMenuItem != null) {
          favoriteMenuItem.getIcon().setAlpha(128);
          }
        }
        break;
      case REMOVE:
        getActivity().onBackPressed();
        break;
    }
  }

  /**
   * Example: phone "123", first "Ann", last "Lee" gives "123 Ann Lee"; a null or empty phone gives
   * "Ann Lee". A null name part appears as the text null through string concatenation.
   */
  public final String buildTitle() {
    String newTitle;
    String temp = contact.getFirstName() + " "
        + contact.getLastName();
    if (contact.getPhoneNumber() != null && !"".equals(contact.getPhoneNumber())) {
      newTitle = contact.getPhoneNumber()
          + " " + temp;
    } else {
      newTitle = temp;
    }
    return newTitle;
  }

  public final List<ItemViewModel> buildDetailRows() {
    List<ItemViewModel> rows = new ArrayList<>();

    //add security hints
    if (contact.getJailbreakStatus() == JailbreakStatus.YES) {
      rows.add(new TextItem(getString(R.string.android_contacts_security_risk_root)));
    }

    // The resource array decides row order; entries matching neither label leave s null and add no
    // row, while a null display name or comment still yields a row with empty text.
    List<String> headLineList = Arrays.asList(getResources().
            getStringArray(R.array.contact_details_array));
    for (String detail: headLineList) {
      String s = null;
      if (detail.equals(getString(R.string.android_contact_display_name))) {
        s = contact.getDisplayName() != null
                ? s = contact.getDisplayName() : "";
      } else if (detail.equals(getString(R.string.contact_comment))) {
        s = contact.getComment() != null
                ? s = contact.getComment() : "";
      }
      if (s != null) {
        // The value becomes the row's text and the label its hint, which interrupt later matches
        // against.
        rows.add(new InputFieldViewModel(s, detail));
      }
    }
    return rows;
  }
}
