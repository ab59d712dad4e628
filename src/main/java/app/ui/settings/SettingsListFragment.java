/*
 * Shows the top-level settings menu as a RecyclerView of IconItem rows built from two parallel
 * resource arrays, one for names and one for icons. Row flags are computed when the list is built
 * in onActivityCreated, from the remote parameters, the notification store and the
 * bottom-navigation counter. Later notification changes reach the rows through a
 * SettingsListCallback that is registered in onResume and removed in onPause. A click passes the
 * adapter position to the host activity's OnItemSelectedListener.
 */
package app.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.notification.Notification;

import app.ui.adapters.ItemAdapter;
import app.contract.BottomNavController;
import app.dialogs.JailbreakStatusHolder;
import app.enrollment.NotificationManager2;
import app.model.MainNavigationProperties;
import app.model2.IconItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A {@link BasePreferenceFragment subclass}.
 * Use the {@link SettingsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class SettingsListFragment extends BasePreferenceFragment
        implements ItemAdapter.ItemClickListener {

    public RecyclerView recyclerView;

    @Inject
    public BottomNavController notificationCounter;
    @Inject
    public NotificationManager2 notificationList;
    @Inject
    public RemoteParametersManager remoteParameters;

    /**
     * References to the notifications and update rows, kept when the list is built.
     */
    public IconItem notificationsItem;
    public IconItem updateItem;
    public List<IconItem> settingItems;
    public OnItemSelectedListener listener;
    public ObservableList.OnListChangedCallback<ObservableList<Notification>> notificationsCallback;
    public Unbinder unbinder;
    public ItemAdapter adapter;

    /**
     * Static entry point that SettingsListCallback uses to update one row's flags.
     */
    public static void notifyItemState(SettingsListFragment fragment,
                                        int code, boolean isActive, boolean isTinted) {
        fragment.setItemState(code, isActive, isTinted);
    }

    /**
     * Finds the first row whose code equals code, sets both flags and pushes the row to the
     * adapter at its list index; if no row matches, nothing changes. settingItems and adapter must
     * already exist, which holds once onActivityCreated has run.
     */
    public final void setItemState(int code, boolean active, boolean tinted) {
        for (IconItem item : settingItems) {
            if (item.getCode() == code) {
                item.setActive(active);
                item.setTinted(tinted);
                adapter.setItem(settingItems.indexOf(item), item);
                break;
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SettingsListFragment.
     */
    public static SettingsListFragment newInstance() {
        return new SettingsListFragment();
    }

    private List<IconItem> buildSettingsItems() {
        List<IconItem> items = new ArrayList<>();
        // Names and icons are read with the same index i, so both arrays must list the options in
        // the same order.
        String[] settings = getResources().getStringArray(R.array.settings_list_option_names);
        TypedArray icons = getResources().obtainTypedArray(R.array.settings_list_option_icons);
        for (int i = 0; i < settings.length; i++) {
            // Diagnostics is listed only when logging is enabled remotely
            if (!settings[i].equals(getString(R.string.preferences_diagnostics)) ||
                        remoteParameters.getParameterValue("EnableLogging").equals("true")) {
                // Every row is tinted except the check-for-update row, which starts untinted and
                // is therefore never active.
                boolean isTinted = !settings[i].equals(getString(R.string.myinfo_check_for_update));
                boolean isActive = false;
                if (settings[i].equals(getString(R.string.myinfo_notifications))) {
                    // With no notifications, the row is untinted and a counter above 0 is reset to
                    // 0.
                    if (notificationList.getNotifications().isEmpty()) {
                        isTinted = false;
                        if (notificationCounter.getSelectedItem() > 0) {
                            notificationCounter.setSelectedItem(0);
                        }
                    }
                    // Active while the counter is above 0; for example, a count of 2 with a
                    // non-empty list gives a row that is tinted and active.
                    isActive = ((int) notificationCounter.getSelectedItem() > 0);
                }
                if (settings[i].equals(getString(R.string.myinfo_my_details))) {
                    // The my-details row becomes active when the holder reports the status as YES.
                    if (JailbreakStatus.YES == JailbreakStatusHolder.getStatus()) {
                        isActive = true;
                    }
                }
                // An untinted row is never active, whatever the checks above set; for example, an
                // empty notification list forces that row inactive.
                if (!isTinted) {
                    isActive = false;
                }
                // getResourceId returns -1 when the icon entry is missing or is not a resource.
                IconItem iconItem = new IconItem(i, settings[i], icons.getResourceId(i, -1), isTinted, isActive);
                if (settings[i].equals(getString(R.string.myinfo_notifications))) {
                    notificationsItem = iconItem;
                } else if (settings[i].equals(getString(R.string.myinfo_check_for_update))) {
                    updateItem = iconItem;
                }
                items.add(iconItem);
            }
        }
        // Released only after every index has been read; a TypedArray must be recycled after use.
        icons.recycle();
        return items;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new list is built on each activity creation, so the rows reflect the current remote
        // parameters and notification state.
        settingItems = new ArrayList<>();
        settingItems.addAll(buildSettingsItems());
        adapter = new ItemAdapter(this, getActivity(), R.layout.settings_list_item, settingItems);
        // recyclerView was assigned in onCreateView, which runs before this method.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_list, container, false);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, v);
        // Shows the bottom navigation with tab index 3 selected, and no home button or options.
        MainNavigationProperties actionBarConfig = MainNavigationProperties.builder()
                .needBottomNavigation(true)
                .activeTabIndex(3)
                .titleResId(R.string.settings_title)
                .needHomeBtn(false)
                .needOptions(false)
                .build();
        setActionBarConfig(actionBarConfig);
        // Created with the view but registered only in onResume.
        notificationsCallback = new SettingsListCallback(this);
        recyclerView = v.findViewById(R.id.settings_list_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        return v;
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
    public void onItemClick(int position) {
        // Forwards the clicked adapter position unchanged to the host activity.
        listener.onOptionSelected(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback in onPause and adding it in onResume pairs each registration with
        // one removal, so the list does not call a paused fragment and never holds the callback
        // twice.
        if (notificationsCallback != null) {
            notificationList.getNotifications().removeOnListChangedCallback(notificationsCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        notificationList.getNotifications().addOnListChangedCallback(notificationsCallback);
    }

    /**
     * Host activity contract, checked in onAttach; it receives the clicked adapter position.
     */
    public interface OnItemSelectedListener {
        void onOptionSelected(int position);
    }
}
