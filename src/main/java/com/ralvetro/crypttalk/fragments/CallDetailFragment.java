/*
 * Shows the calls whose ids arrive in the argument bundle, each looked up in the item repository
 * and paired with its contact, as a list under a wide toolbar titled from the first call. Its two
 * floating buttons and the clear menu entry all act on the first item's contact or on the whole
 * shown list. The host activity must implement CallDetailListener, since onAttach throws otherwise
 * and both button clicks are forwarded to it. Injection in onCreate must happen before
 * onCreateView, which reads the repositories, and the fragment must be built through newInstance
 * so the id list exists. A confirmed delete reaches deleteSelectedCalls through onDeleteConfirmed
 * and removes every shown call in one request to the call history manager.
 */
package com.ralvetro.crypttalk.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.ToolbarType;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

import app.ui.adapters.SimpleListAdapter;
import app.contract.FabController;
import d.d.a.f.repository.ItemRepository;
import app.enrollment.CallHistoryManager;
import app.enrollment.ContactManager;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.database.CallRecord;
import d.d.a.ui.CallDetailDialogListener;
import d.d.a.ui.ToolbarFragment;
import app.model2.CallHistoryItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class CallDetailFragment extends ToolbarFragment implements FabController {

  /**
   * Resolves each record's contact id to a SipContact while the list is built.
   */
  @Inject
  public ContactManager contactRepository;
  /**
   * Receives the batch removal when the user confirms clearing this screen.
   */
  @Inject
  public CallHistoryManager callLogManager;
  /**
   * Looks up each CallRecord by the integer ids from the arguments.
   */
  @Inject
  public ItemRepository callLogRepository;
  /**
   * Holds the message and call buttons from onCreateView until onDestroy, and answers the
   * FabController queries.
   */
  @Inject
  public FloatingActionButtonHandler fabHandler;

  /**
   * Built in onCreateView in the order of the argument ids; index 0 supplies the toolbar title and
   * subtitle, the button visibility decision and the contact passed on both button clicks.
   */
  public List<CallHistoryItem> details;
  public SimpleListAdapter adapter;
  public RecyclerView recyclerView;
  public Unbinder unbinder;
  /**
   * The host activity, set in onAttach and cleared in onDetach, so the click handlers rely on the
   * fragment being attached.
   */
  public CallDetailListener listener;


  public interface CallDetailListener {
    void onMessageRequested(SipContact contact);

    void onCallRequested(SipContact contact);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof CallDetailListener) {
      listener = (CallDetailListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @OnClick(R.id.call_fab)
  public void onCallFabClick(View view) {
    // Passes the first item's contact, which may be null, since the visibility check in
    // onCreateView allows for a null contact.
    listener.onCallRequested(details.get(0).getContact());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);

    Fade fade = new Fade(Fade.IN);
    setEnterTransition(fade);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.call_detail_app_bar_menu, menu);
    MenuItem actionItem = menu.findItem(R.id.action_call_detail_clear);
    // Full opacity (255 of 255) keeps the clear icon looking enabled; the history screen uses 127
    // for a dimmed icon.
    actionItem.getIcon().setAlpha(255);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_call_detail, container, false);
    // The returned Unbinder wires onMessageFabClick and onCallFabClick to the two buttons and is
    // released in onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);

    FloatingActionButton messageFab = (FloatingActionButton) rootView.findViewById(R.id.message_fab);
    FloatingActionButton callFab = (FloatingActionButton) rootView.findViewById(R.id.call_fab);

    // Registering both buttons here lets isFabExpanded and setCloseListener act on them until
    // onDestroy clears them.
    fabHandler.setButtons(new FloatingActionButton[]{messageFab, callFab});

    details = new ArrayList<>();
    // Requires the arguments stored by newInstance under this same key; without them
    // getArguments() returns null and the loop cannot run.
    List<Integer> callIds = getArguments().getIntegerArrayList("com.ralvetro.crypttalk.calldetail.list");
    // Each id produces one item in the same position, so the first id decides the title and the
    // contact used by the buttons.
    for (Integer id : callIds) {
      CallRecord call = callLogRepository.findById(id);
      SipContact contact = contactRepository.findContactById(call.getContactId());
      CallHistoryItem item = new CallHistoryItem(call, contact);
      details.add(item);
    }

    // details.get(0) throws IndexOutOfBoundsException if the id list was empty, so callers must
    // pass at least one id.
    setActionBarConfig(MainNavigationProperties.builder()
        .toolbarType(ToolbarType.WIDE)
        .title(details.get(0).getContactName())
        .subTitle(details.get(0).getDateText())
        .needBottomNavigation(false)
        .needHomeBtn(true)
        .needOptions(true)
        .build());

    adapter = new SimpleListAdapter(details);

    recyclerView = (RecyclerView) rootView.findViewById(R.id.call_detail_recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // The buttons are hidden only for a known contact that is not fully usable.
    SipContact contact = details.get(0).getContact();
    // Example: a null contact keeps both buttons; a known contact with status R keeps them; an
    // unknown contact, or one with any other status, hides both.
    boolean createCallFab = true;
    if (contact != null && (!contact.isKnown() || contact.getStatus() != ContactStatus.R)) {
      createCallFab = false;
    }

    if (!createCallFab) {
      messageFab.setVisibility(View.GONE);
      callFab.setVisibility(View.GONE);
    }

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaches the click listeners set during binding so the destroyed view no longer calls into
    // this fragment.
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs in onDestroy rather than onDestroyView, so the handler keeps the buttons across view
    // teardown until the fragment itself goes.
    fabHandler.clearButtons();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.message_fab)
  public void onMessageFabClick(View view) {
    listener.onMessageRequested(details.get(0).getContact());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar home arrow behaves like the system back button.
        getActivity().onBackPressed();
        return true;
      case R.id.action_call_detail_clear:
        // The dialog listener gets this fragment and, on confirmation, calls onDeleteConfirmed;
        // nothing is removed until then.
        AlertDialogHandler alertDialogHandler = new AlertDialogHandler(getContext(),
            getString(R.string.call_history_delete_item_alert_title),
            getString(R.string.call_history_delete_item_alert_message),
            new CallDetailDialogListener(this));
        alertDialogHandler.show();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onStop() {
    super.onStop();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  @Override
  public void setCloseListener(FloatingActionButtonHandler.FabCloseListener listener) {
    // Delegates to the handler, which closes the registered buttons and notifies the given
    // listener.
    fabHandler.close(listener);
  }

  @Override
  public boolean isFabExpanded() {
    return fabHandler.isAnyExpanded();
  }

  // Accessor used by the delete dialog listener.
  public static void onDeleteConfirmed(CallDetailFragment fragment) {
    // Static entry point so the dialog listener can start the delete through a single call.
    fragment.deleteSelectedCalls();
  }

  /**
   * Gathers the CallRecord of every shown item and removes them in one call; the adapter and
   * navigation are not touched here.
   */
  public final void deleteSelectedCalls() {
    List<CallRecord> callLogs = new ArrayList<>();
    for (CallHistoryItem detail : details) {
      callLogs.add(detail.getCall());
    }
    callLogManager.removeCalls(callLogs);
  }

  public static CallDetailFragment newInstance(List<Integer> ids) {
    CallDetailFragment fragment = new CallDetailFragment();

    Bundle args = new Bundle();
    // The cast requires the caller to pass an ArrayList; any other List implementation throws
    // ClassCastException.
    args.putIntegerArrayList("com.ralvetro.crypttalk.calldetail.list", (ArrayList<Integer>) ids);

    fragment.setArguments(args);

    return fragment;
  }
}
