/*
 * Lists the user's broadcast lists. Open, edit and add actions go to the host, while deletes go to
 * the injected BroadcastListManager. onCreateView sets up the recycler view, and each onResume
 * builds a fresh adapter over broadcastLists. That list is either filled at once or left empty
 * while a progress event is posted. The fragment subscribes to manager changes in onResume and
 * drops them in onPause, and onToggled then refills or clears the same list the adapter holds.
 */
package com.ralvetro.crypttalk.fragments.broadcastmessage;

import android.content.Context;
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
import com.ralvetro.crypttalk.adapters.broadcastmessage.BroadcastMessageListAdapter;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.views.EmptyListView;

import app.contract.ToggleListener;
import app.enrollment.BroadcastListManager;
import app.enrollment.ContactManager;
import app.event.ProgressEvent;
import app.model.MainNavigationProperties;
import app.model.parcel.BroadcastMessageList;
import app.ui.items.wrapper.ItemWrapper;
import d.d.a.ui.ToolbarFragment;
import app.ui.broadcast.wiring.BroadcastListChangeCallback;
import app.ui.broadcast.wiring.BroadcastListResultCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BroadcastMessageListFragment extends ToolbarFragment implements BroadcastMessageListAdapter.ItemActionListener, ToggleListener
{
    @Inject
    public ContactManager messageStore;

    @Inject
    public BroadcastListManager broadcastListManager;

    @BindView(R.id.empty_list_layout)
    public EmptyListView emptyListLayout;
    public RecyclerView recyclerView;
    public BroadcastMessageListAdapter adapter;

    /**
     * Wrappers shown by the adapter. A new list is created in each onResume and then changed in
     * place by onToggled.
     */
    public List<ItemWrapper> broadcastLists;
    public BroadcastMessageListListener listener;
    public Unbinder unbinder;
    /**
     * Created in onCreateView and added to the manager's observable list in onResume, so
     * onCreateView must run first. onPause removes this same instance.
     */
    public ObservableList.OnListChangedCallback<ObservableList<BroadcastMessageList>> listChangedCallback;

    public static BroadcastMessageListFragment newInstance(boolean needTransition)
    {
        BroadcastMessageListFragment fragment = new BroadcastMessageListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("com.ralvetro.crypttalk.BaseFragment.needTransition", needTransition);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Static access for code that holds only a fragment reference.
     */
    public static List<ItemWrapper> getBroadcastLists(BroadcastMessageListFragment fragment)
    {
        return fragment.broadcastLists;
    }

    public static BroadcastMessageListAdapter getAdapter(BroadcastMessageListFragment fragment)
    {
        return fragment.adapter;
    }

    @Override
    public void onItemClick(BroadcastMessageList item)
    {
        // listener is null after onDetach, so item actions assume the fragment is attached.
        listener.onBroadcastListOpened(item);
    }

    @Override
    public void onItemDelete(BroadcastMessageList item)
    {
        // The manager performs the deletion; the fragment's own list is not touched here.
        broadcastListManager.deleteBroadcastList(item, new BroadcastListResultCallback(this));
    }

    @Override
    public void onItemEdit(BroadcastMessageList item)
    {
        listener.onBroadcastListEdited(item);
    }

    @OnClick( R.id.fab_add_item )
    public void onAddItemPressed(View v)
    {
        listener.onAddBroadcastList();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof BroadcastMessageListListener)
        {
            listener = (BroadcastMessageListListener) context;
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_broadcast_message_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        MainNavigationProperties properties = MainNavigationProperties.builder().needHomeBtn(true).needOptions(true).titleResId(R.string.broadcast_messages_lists_title).build();
        setActionBarConfig(properties);

        recyclerView = v.findViewById(R.id.broadcast_message_list_recycler_view);
        LinearLayoutManager glm = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(glm);

        listChangedCallback = new BroadcastListChangeCallback(BroadcastMessageListFragment.this);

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
    public void onPause()
    {
        super.onPause();
        if (listChangedCallback != null)
        {
            broadcastListManager.getBroadcastLists().removeOnListChangedCallback(listChangedCallback);
        }

        broadcastListManager.removeListener(this);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Paired with the removal in onPause.
        broadcastListManager.getBroadcastLists().addOnListChangedCallback(listChangedCallback);
        broadcastLists = new ArrayList<>();
        // When the manager is not paused, the list stays empty and a BROADCAST_INITIALIZING
        // progress event is posted, leaving the filling to onToggled. When it is paused, the
        // current lists are loaded at once, and the empty view appears only if there are none.
        if (!broadcastListManager.isPaused())
        {
            EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.BROADCAST_INITIALIZING));
        }
        else
        {
            broadcastLists.addAll(loadBroadcastLists());

            if (broadcastLists.size() == 0)
            {
                emptyListLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyListLayout.setVisibility(View.GONE);
            }
        }
        // Registers this fragment with the manager; onPause removes it again.
        broadcastListManager.addListener(this);

        // The adapter is built over the same broadcastLists object that onToggled later changes
        // and passes back through replaceItems.
        adapter = new BroadcastMessageListAdapter(this, broadcastLists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onToggled(boolean loaded, boolean full)
    {
        // When full is true, the manager's lists are appended, passed to the adapter, the empty
        // view is toggled, and HIDE ends the progress display. Otherwise the list and the adapter
        // are emptied. The loaded flag is never read. Example: with three lists in the manager and
        // an empty broadcastLists, full=true leaves three items and hides the empty view.
        if (full)
        {
            broadcastLists.addAll(loadBroadcastLists());
            adapter.replaceItems(broadcastLists);

            if (broadcastLists.size() == 0)
            {
                emptyListLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyListLayout.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        }
        else
        {
            broadcastLists.clear();
            adapter.replaceItems(broadcastLists);
        }
    }

    /**
     * Wraps each list in the manager's iteration order, and returns an empty list when the manager
     * has none.
     */
    public final List<ItemWrapper> loadBroadcastLists()
    {
        List<ItemWrapper> result = new ArrayList<>();
        for (BroadcastMessageList item : broadcastListManager.getBroadcastLists())
        {
            result.add(new ItemWrapper(item));
        }
        return result;
    }

    /**
     * Host callbacks for the three navigation actions; onAttach requires the host to implement
     * them.
     */
    public interface BroadcastMessageListListener
    {
        void onBroadcastListOpened(BroadcastMessageList item);
        void onBroadcastListEdited(BroadcastMessageList item);
        void onAddBroadcastList();
    }
}
