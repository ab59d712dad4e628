/*
 * Runs the call history tab: it reads the call list from CallHistoryManager, folds consecutive
 * records that AppUtils.isSameDay matches into CallHistoryItemModel groups, and shows them through
 * CallHistoryAdapter. A menu toggle swaps the adapter contents between all groups and only those
 * whose latest call is missed. The groups are rebuilt on every onResume, and the list-change
 * callbacks are attached there and removed in onPause, so live updates only arrive while the
 * screen is in front; new records enter through addCallLog, which prepends and refreshes the
 * adapter on the UI thread. The empty-state view and the clear menu item are kept in step by
 * updateEmptyState, and adapter actions are forwarded to the host activity or confirmed through
 * dialogs.
 */
package com.ralvetro.crypttalk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.CallHistoryAdapter;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.views.EmptyListView;

import app.enrollment.CallHistoryManager;
import app.enrollment.ContactManager;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.database.CallRecord;
import d.d.a.ui.CallGroupDeleteDialogListener;
import d.d.a.ui.CallHistoryDialogListener;
import d.d.a.ui.CallHistoryItemChangeListener;
import d.d.a.ui.CallHistoryListListener;
import d.d.a.ui.CallHistoryListUpdater;
import d.d.a.ui.CallHistoryRefresher;
import d.d.a.ui.ToolbarFragment;
import app.dialogs.AppUtils;
import app.model2.CallHistoryItem;
import app.model2.CallHistoryItemModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CallHistoryFragment extends ToolbarFragment implements CallHistoryAdapter.CallHistoryListener {

  @Inject
  public ContactManager contactRepository;
  @Inject
  public CallHistoryManager callLogRepository;

  public CallHistoryAdapter adapter;
  /**
   * Null until the first onResume; index 0 is treated as the most recent group, which addCallLog
   * relies on when prepending.
   */
  public List<CallHistoryItemModel> groups;
  public RecyclerView recyclerView;
  public CallHistoryListener listener;
  public Unbinder unbinder;
  @BindView(R.id.empty_list_layout)
  public EmptyListView emptyListLayout;

  /**
   * Null until onCreateOptionsMenu runs, so setClearMenuEnabled ignores requests made before the
   * menu exists.
   */
  public MenuItem clearMenuItem;

  /**
   * Both callbacks are created in onCreateView, attached in onResume and detached in onPause.
   */
  public ObservableList.OnListChangedCallback<ObservableList<CallRecord>> callLogListener;
  public ObservableList.OnListChangedCallback<ObservableList<SipContact>> contactListener;

  /**
   * Reset to false in onCreateView, so the filter survives pause and resume but not recreation of
   * the view.
   */
  public boolean missedOnly;


  public interface CallHistoryListener {
    void onCallRequested(SipContact contact);

    void onMessageRequested(SipContact contact);

    void onGroupClicked(CallHistoryItemModel call);
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof CallHistoryListener) {
      listener = (CallHistoryListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);

    // Loads the call history before the first onResume reads it to build groups.
    callLogRepository.load();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.call_history_app_bar_menu, menu);
    MenuItem actionItem = menu.findItem(R.id.action_call_history_missed);
    // Alpha 127 of 255 dims the icon to show the missed-only filter is off; selecting it raises
    // the alpha to 255.
    actionItem.getIcon().setAlpha(127);

    clearMenuItem = menu.findItem(R.id.action_call_history_clear);
    // When the menu is created after onResume, the clear item is set here from the current groups;
    // before that groups is still null and buildGroups sets it through updateEmptyState instead.
    if (groups != null) {
      if (groups.size() > 0) {
        setClearMenuEnabled(true);
      } else {
        setClearMenuEnabled(false);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_call_history, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    missedOnly = false;

    setActionBarConfig(MainNavigationProperties.builder()
        .needBottomNavigation(true)
        .activeTabIndex(1)
        .titleResId(R.string.call_history_navigation_title)
        .needOptions(true)
        .build());

    // The callbacks hold this fragment so list changes can reach it through the static accessors
    // below.
    callLogListener = new CallHistoryListListener(this);
    contactListener = new CallHistoryItemChangeListener(this);

    recyclerView = (RecyclerView) rootView.findViewById(R.id.call_history_recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    // No adapter is set here; onResume builds a fresh one each time the screen returns.
    recyclerView.setLayoutManager(layoutManager);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_call_history_missed:
        // Example: the first tap shows only missed groups at alpha 255, the second restores all
        // groups at alpha 127.
        if (!missedOnly) {
          item.getIcon().setAlpha(255);
          List<CallHistoryItemModel> missedCalls = getMissedGroups();
          adapter.updateHistory(missedCalls);
          missedOnly = true;
        } else {
          item.getIcon().setAlpha(127);
          adapter.updateHistory(groups);
          missedOnly = false;
        }
        // Jumps back to the top after the contents change so the new first group is visible.
        recyclerView.scrollToPosition(0);
        // The filter case falls through to the superclass result instead of returning true.
        break;
      case R.id.action_call_history_clear:
        AlertDialogHandler alertDialogHandler = new AlertDialogHandler(getContext(),
            getString(R.string.call_history_clear),
            getString(R.string.global_alert_confirm_calllog_clear),
            new CallHistoryDialogListener(this));
        alertDialogHandler.show();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen marks every missed call as read in the manager.
    callLogRepository.markAllMissedRead();
    // The null checks cover pausing before onCreateView has created the callbacks.
    if (callLogListener != null) {
      callLogRepository.getCallHistory().removeOnListChangedCallback(callLogListener);
    }
    if (contactListener != null) {
      contactRepository.getContactList().removeOnListChangedCallback(contactListener);
    }
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Rebuilt from scratch so records changed while paused are picked up without callbacks.
    groups = new ArrayList<>();
    groups.addAll(buildGroups());

    // Callbacks are attached only after groups exists, since addCallLog works on that list.
    callLogRepository.getCallHistory().addOnListChangedCallback(callLogListener);
    contactRepository.getContactList().addOnListChangedCallback(contactListener);

    // The adapter is recreated so it reflects the missed-only flag kept across the pause.
    if (missedOnly) {
      List<CallHistoryItemModel> missedCalls = getMissedGroups();
      adapter = new CallHistoryAdapter(CallHistoryFragment.this, missedCalls);
    } else {
      adapter = new CallHistoryAdapter(CallHistoryFragment.this, groups);
    }
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onMessage(SipContact contact) {
    // These three forwards use the host listener, which is null once the fragment is detached.
    listener.onMessageRequested(contact);
  }

  @Override
  public void onCall(SipContact contact) {
    listener.onCallRequested(contact);
  }

  @Override
  public void onDetails(CallHistoryItemModel call) {
    listener.onGroupClicked(call);
  }

  @Override
  public void onDelete(CallHistoryItemModel call) {
    // The dialog listener carries the chosen group, so only that group is deleted once the user
    // confirms.
    AlertDialogHandler alertDialogHandler = new AlertDialogHandler(getContext(),
        getString(R.string.call_history_delete_item_alert_title),
        getString(R.string.call_history_delete_item_alert_message),
        new CallGroupDeleteDialogListener(this, call));
    alertDialogHandler.show();
  }

  // Accessors used by the list callbacks, dialog listeners and UI runnables.
  public static void setEmptyState(CallHistoryFragment fragment, boolean isEmpty) {
    // Static accessors give the callback, dialog and runnable classes access to this fragment's
    // state and helpers.
    fragment.updateEmptyState(isEmpty);
  }

  public static List<CallHistoryItemModel> getGroups(CallHistoryFragment fragment) {
    return fragment.groups;
  }

  public static CallHistoryAdapter getAdapter(CallHistoryFragment fragment) {
    return fragment.adapter;
  }

  public static void onCallLogAdded(CallHistoryFragment fragment, CallRecord call) {
    fragment.addCallLog(call);
  }

  public static RecyclerView getRecyclerView(CallHistoryFragment fragment) {
    return fragment.recyclerView;
  }

  /**
   * Does nothing while the menu item is null; otherwise alpha 255 with enabled, or 127 with
   * disabled.
   */
  public final void setClearMenuEnabled(boolean enabled) {
    if (enabled && clearMenuItem != null) {
      clearMenuItem.getIcon().setAlpha(255);
      clearMenuItem.setEnabled(true);
    } else if (!enabled && clearMenuItem != null) {
      clearMenuItem.getIcon().setAlpha(127);
      clearMenuItem.setEnabled(false);
    }
  }

  /**
   * Walks the call list once, starting a group with the first record and attaching each later one
   * to the last group or a new group. Example: records A, B, C where A and B match and C does not
   * give groups [A, B] and [C]. Only the last group is compared, so a match further back does not
   * merge. Each group carries the contact of the record that started it, and the method also
   * updates the empty state, so emptyListLayout must already be bound.
   */
  public final List<CallHistoryItemModel> buildGroups() {
    List<CallHistoryItemModel> result = new ArrayList<>();

    List<CallRecord> calls = callLogRepository.getCallHistory();

    if (!calls.isEmpty()) {
      updateEmptyState(false);

      ObservableArrayList<CallHistoryItem> items = new ObservableArrayList<>();
      CallRecord call = calls.get(0);
      SipContact contact = contactRepository.findContactById(call.getContactId());
      CallHistoryItem item = new CallHistoryItem(call, contact);
      items.add(item);
      CallHistoryItemModel group = new CallHistoryItemModel(items, contact);
      result.add(group);

      // Each following call joins the last group if it matches it, otherwise starts a new group.
      for (int i = 1; i < calls.size(); ++i) {
        call = calls.get(i);
        contact = contactRepository.findContactById(call.getContactId());
        item = new CallHistoryItem(call, contact);

        // The comparison is against the last group's latest call, not its first.
        boolean addToCurrentGroup = AppUtils.isSameDay(call, result.get(result.size() - 1).getLatestCall());

        if (addToCurrentGroup) {
          result.get(result.size() - 1).addItem(item);
        } else {
          items = new ObservableArrayList<>();
          items.add(item);
          group = new CallHistoryItemModel(items, contact);
          result.add(group);
        }
      }
    } else {
      updateEmptyState(true);
    }

    return result;
  }

  /**
   * Shows the empty view and disables clearing when there are no groups, and does the reverse
   * otherwise; the visibility checks skip redundant changes.
   */
  public final void updateEmptyState(boolean isEmpty) {
    if (isEmpty) {
      if (emptyListLayout.getVisibility() == View.GONE) {
        emptyListLayout.setVisibility(View.VISIBLE);
      }
      setClearMenuEnabled(false);
    } else {
      if (emptyListLayout.getVisibility() == View.VISIBLE) {
        emptyListLayout.setVisibility(View.GONE);
      }
      setClearMenuEnabled(true);
    }
  }

  /**
   * Only the group's latest call is checked, so a group whose missed call is not its latest is
   * left out; the result is a new list and groups is not changed.
   */
  public final List<CallHistoryItemModel> getMissedGroups() {
    List<CallHistoryItemModel> calls = new ArrayList<>();

    for (CallHistoryItemModel group : groups) {
      if (group.getLatestCall().getResult() == CallResult.MISSED) {
        calls.add(group);
      }
    }

    return calls;
  }

  /**
   * Adds one new record to the front: it joins group 0 when AppUtils.isSameDay matches that
   * group's latest call, otherwise it becomes a new group at index 0. The adapter refresh goes
   * through runOnUiThread, so this may be called from a background thread, but it needs the
   * fragment attached for getActivity().
   */
  public final void addCallLog(CallRecord call) {
    SipContact contact = contactRepository.findContactById(call.getContactId());
    CallHistoryItem item = new CallHistoryItem(call, contact);

    CallHistoryItemModel latest = (groups.size() > 0) ? groups.get(0) : null;
    boolean isLatest = latest != null && AppUtils.isSameDay(item.getCall(), latest.getLatestCall());

    if (isLatest) {
      groups.get(0).prependItem(item);
    } else {
      ObservableArrayList<CallHistoryItem> items = new ObservableArrayList<>();
      items.add(item);
      CallHistoryItemModel group = new CallHistoryItemModel(items, contact);
      groups.add(0, group);
    }

    // In missed-only mode the filtered list is recomputed so the new record shows up only if its
    // group now qualifies.
    if (missedOnly) {
      List<CallHistoryItemModel> missedCalls = getMissedGroups();
      getActivity().runOnUiThread(new CallHistoryListUpdater(this, missedCalls));
    } else {
      getActivity().runOnUiThread(new CallHistoryRefresher(this));
    }
  }

  public static CallHistoryFragment newInstance() {
    return new CallHistoryFragment();
  }
}
