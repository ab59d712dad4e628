/*
 * Shows the stored notifications in a list and sends the accept or decline actions picked on each
 * row to the contact manager. The notification store is loaded in onCreate, and onStart rebuilds
 * the view models and adapter from it. A list-change callback is created with the view, added to
 * the store's observable list in onStart and removed in onStop. Each row action looks up the
 * notification by id and hands its contact to the contact manager, with a result callback that
 * refers back to this fragment. The clear menu item opens a confirmation dialog, and its enabled
 * state follows whether the list has items.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.NotificationAdapter;
import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.notification.Notification;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.enrollment.ContactManager;
import app.enrollment.NotificationManager2;
import app.logging.LogManager;
import app.model.MainNavigationProperties;
import app.model2.CallNotificationItem;
import app.model2.ChatNotificationItem;
import app.model2.NotificationViewModel;

import d.d.a.ui.ToolbarFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NotificationsFragment extends ToolbarFragment implements NotificationAdapter.NotificationActionListener {

    /**
     * Package-private so that result callbacks such as AcceptCallback and the injector in this
     * package can reach the store directly.
     */
    @Inject
    NotificationManager2 notificationStore;
    @Inject
    ContactManager contactManager;

    private RecyclerView recyclerView;
    /**
     * Replaced, together with adapter, on every onStart. Anything holding an older list stops
     * seeing updates after the next start.
     */
    List<NotificationViewModel> items;
    NotificationAdapter adapter;
    private MenuItem clearMenuItem;
    private ObservableList.OnListChangedCallback<ObservableList<Notification>> listChangedCallback;
    private BasePreferenceFragment.ParentFragmentListener parentListener;

    /**
     * Does nothing while clearMenuItem is null, which is the case until onCreateOptionsMenu has
     * run. Alpha 255 draws the icon fully opaque; 127 draws it about half transparent to show it
     * is disabled.
     */
    void setClearMenuEnabled(boolean enabled)
    {
        if (enabled && clearMenuItem != null)
        {
            Drawable icon = clearMenuItem.getIcon();
            icon.setAlpha(255);
            clearMenuItem.setEnabled(true);
        } else if (!enabled && clearMenuItem != null)
        {
            Drawable icon = clearMenuItem.getIcon();
            icon.setAlpha(127);
            clearMenuItem.setEnabled(false);
        }
    }

    /**
     * Static accessors that let other classes in this package read a given fragment's list and
     * adapter and set its clear-menu state.
     */
    static List<NotificationViewModel> getItems(NotificationsFragment fragment)
    {
        return fragment.items;
    }

    static NotificationAdapter getAdapter(NotificationsFragment fragment)
    {
        return fragment.adapter;
    }

    static void applyClearMenuState(NotificationsFragment fragment, boolean enabled)
    {
        fragment.setClearMenuEnabled(enabled);
    }

    /**
     * Builds one view model per stored notification, in store order.
     */
    private List<NotificationViewModel> buildItems()
    {
        List<NotificationViewModel> result = new ArrayList<>();
        for (Notification notification : notificationStore.getNotifications())
        {
            // Only a contact-modified or invitation notification that has not been answered
            // (accepted is null) becomes a chat item; every other notification becomes a call
            // item. For example, an invitation whose accepted flag is true gets a call item.
            result.add((notification.getType() == NotificationTypes.CONTACT_MODIFIED || notification.getType() == NotificationTypes.INVITATION_ARRIVED)
                    && notification.getAccepted() == null ? new ChatNotificationItem(notification) : new CallNotificationItem(notification));
        }
        return result;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Attaching under a parent fragment that lacks this interface fails at once with a
        // RuntimeException instead of failing later.
        if (getParentFragment() instanceof BasePreferenceFragment.ParentFragmentListener) {
            parentListener = (BasePreferenceFragment.ParentFragmentListener) getParentFragment();
        } else {
            throw new RuntimeException(
                    "The parent fragment must implement OnChildFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Runs after injection, because notificationStore is null until inject has been called.
        notificationStore.loadNotifications();

        Fade fade = new Fade(Fade.IN);
        setEnterTransition(fade);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menuInflater.inflate(R.menu.notification_app_bar_menu, menu);
        clearMenuItem = menu.findItem(R.id.action_notification_clear);

        // Set clear all alpha
        if (items.size() > 0) {
            setClearMenuEnabled(true);
        } else {
            setClearMenuEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications_settings, container, false);

        setActionBarConfig(MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .titleResId(R.string.myinfo_notifications)
                .needHomeBtn(true)
                .needOptions(true)
                .build());

        // The callback is created once here. onStart registers it and onStop removes it from the
        // store's list.
        listChangedCallback = new NotificationListChangeCallback(this);
        recyclerView = view.findViewById(R.id.notification_recycler_view);
        // Uses the application context for the layout manager, so it does not hold on to the
        // activity.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Dropped on detach so the fragment no longer refers to a parent it has left.
        parentListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            // Asks for confirmation before anything is cleared; DeleteAllNotificationsListener
            // gets the dialog's answer.
            case R.id.action_notification_clear:
                new AlertDialogHandler(getContext(), getString(R.string.call_history_clear),
                        getString(R.string.android_global_alert_confirm_notificationlist_clear),
                        new DeleteAllNotificationsListener(this)).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Whatever was on screen up to this pause is marked read in the store.
        notificationStore.markAllRead();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Guarded because the callback is created only in onCreateView.
        if (listChangedCallback != null) {
            notificationStore.getNotifications().removeOnListChangedCallback(listChangedCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh list and adapter on each start pick up any changes the store saw while the
        // fragment was stopped.
        items = new ArrayList<>();
        items.addAll(buildItems());

        adapter = new NotificationAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Registered after the adapter exists, so change callbacks always find a current list and
        // adapter.
        notificationStore.getNotifications().addOnListChangedCallback(listChangedCallback);
    }

    @Override
    public void onInvitationAccepted(Integer notificationId)
    {
        // An unknown id is only logged, and no request is sent.
        Notification notification = notificationStore.findNotification(notificationId);
        if (notification == null)
        {
            LogManager.appLogger.warn("Notification is not found with id: " + notificationId);
            return;
        }
        // The callback gets both the fragment and the id so the result can be applied to this
        // notification.
        contactManager.acceptContactInvitation(notification.getContact(),
                new ContactRequestResultCallback(NotificationsFragment.this, notificationId));
    }

    @Override
    public void onInvitationDeclined(Integer notificationId)
    {
        Notification notification = notificationStore.findNotification(notificationId);
        if (notification == null)
        {
            LogManager.appLogger.warn("Notification is not found with id: " + notificationId);
            return;
        }
        // Declining an invitation removes the contact, and the callback gets the notification
        // itself instead of its id.
        contactManager.removeContact(notification.getContact(), new NotificationSendCallback(this, notification));
    }

    @Override
    public void onContactAccepted(Integer notificationId)
    {
        Notification notification = notificationStore.findNotification(notificationId);
        if (notification == null)
        {
            LogManager.appLogger.warn("Notification is not found with id: " + notificationId);
            return;
        }
        // Accepting a contact notification sends an invite; AcceptCallback marks the notification
        // as accepted when the result code is OK.
        contactManager.inviteContact(notification.getContact(), new AcceptCallback(this, notificationId));
    }

    @Override
    public void onContactDeclined(Integer notificationId)
    {
        // Unlike the other three handlers, this one removes the notification from the store before
        // the reject request is sent. The entry is gone whatever the request's result.
        Notification notification = notificationStore.removeNotificationById(notificationId);
        if (notification == null)
        {
            LogManager.appLogger.warn("Notification is not found with id: " + notificationId);
            return;
        }
        contactManager.rejectContactInvitation(notification.getContact(), new DeclineCallback(this));
    }
}
