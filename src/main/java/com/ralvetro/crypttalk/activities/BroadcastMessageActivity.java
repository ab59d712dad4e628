/*
 * Hosts the broadcast-list screens in one fragment container, starting with the list fragment and
 * pushing a detail fragment or a create/edit fragment as the fragments report user actions through
 * their listener interfaces. All navigation goes through fragmentNavigator, whose back stack count
 * decides whether Back pops a fragment or closes the activity. Progress callbacks raise and lower
 * a StandbyIndicator overlay created in onCreate, and getMaskTypes declares the masks this screen
 * uses.
 */
package com.ralvetro.crypttalk.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;

import app.contract.ProgressListener;
import app.contract.ScreenTracker;
import app.dialogs.FragmentNavigator;
import app.dialogs.StandbyIndicator;
import app.model.parcel.BroadcastMessageList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BroadcastMessageActivity extends FilePickerActivity implements ProgressListener,
        BroadcastMessageListFragment.BroadcastMessageListListener,
        CreateBroadcastMessageListFragment.CreateBroadcastMessageListListener,
        BroadcastMessageFragment.BroadcastMessageInteractionListener,
        FilePreviewFragment.OnFragmentInteractionListener {

    public StandbyIndicator progressOverlay;

    @Inject public ScreenTracker maskState;

    /**
     * Returns BAN and NO_NETWORK, both set to the LIGHT design. designType is a field on the enum
     * constants themselves, so the assignment is seen by every other holder of MaskType.BAN or
     * MaskType.NO_NETWORK.
     */
    @Override
    public List<MaskType> getMaskTypes() {
        DesignType designType = DesignType.LIGHT;

        List<MaskType> maskTypes = new ArrayList<>();
        MaskType maskType = MaskType.BAN;
        maskType.designType = designType;

        maskTypes.add(maskType);

        maskType = MaskType.NO_NETWORK;
        maskType.designType = designType;

        maskTypes.add(maskType);

        return maskTypes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CryptTalkApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_broadcast_message);
        // Binding runs after setContentView because the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);

        progressOverlay = new StandbyIndicator(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The navigator is created here with R.id.main_layout as its container, so the navigation
        // callbacks below depend on onCreate having run; the list fragment is the first one shown.
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.main_layout);
        fragmentNavigator.replaceFragment(BroadcastMessageListFragment.newInstance(false), "Tag_BroadcastMessageListFragment");
    }

    @Override
    public void onPause() {
        // When maskState reports itself not visible, maskView is made visible as the activity
        // pauses, before super.onPause runs.
        if(!maskState.isVisible()) {
            maskView.setVisibility(View.VISIBLE);
        }

        super.onPause();
    }

    @Override
    public void onProgress(ProgressEventTypes eventType) {
        // GENERAL events leave the overlay as it is; every other event type raises it, and
        // complete() lowers it whatever the type.
        if(eventType != ProgressEventTypes.GENERAL) {
            if (progressOverlay != null) {
                progressOverlay.setStandby(true);
            }
        }
    }

    @Override
    public void complete() {
        if (progressOverlay != null)
            progressOverlay.setStandby(false);
    }

    @Override
    public void onBackPressed () {
        // While any mask is on maskStack, Back is consumed and does nothing.
        if(!maskStack.isEmpty()) {
            return;
        }

        // With two or more entries Back pops to the previous fragment; with one or none the
        // activity finishes instead of leaving an empty container.
        if(fragmentNavigator.getBackStackCount() > 1) {
            fragmentNavigator.popFragment();
        } else {
            finish();
        }
    }

    @Override
    public void onBroadcastListOpened(BroadcastMessageList list) {
        // Clearing the current fragment's exit and reenter transitions makes it leave, and return
        // after a pop, without animation; the same steps precede each push below.
        Fragment currentFragment = fragmentNavigator.getCurrentFragment();

        currentFragment.setExitTransition(null);
        currentFragment.setReenterTransition(null);

        fragmentNavigator.pushFragment(BroadcastMessageFragment.newInstance(list), "Tag_BroadcastMessageFragment");
    }

    @Override
    public void onAddBroadcastList() {
        Fragment currentFragment = fragmentNavigator.getCurrentFragment();

        currentFragment.setExitTransition(null);
        currentFragment.setReenterTransition(null);

        // The create screen opens here with no list, while onBroadcastListEdited passes the
        // existing list to newInstance; both pushes use the same tag.
        fragmentNavigator.pushFragment(CreateBroadcastMessageListFragment.newEmptyInstance(), "Tag_CreateBroadcastMessageListFragment");
    }

    @Override
    public void onBroadcastListEdited(BroadcastMessageList list) {
        Fragment currentFragment = fragmentNavigator.getCurrentFragment();

        currentFragment.setExitTransition(null);
        currentFragment.setReenterTransition(null);

        fragmentNavigator.pushFragment(CreateBroadcastMessageListFragment.newInstance(list), "Tag_CreateBroadcastMessageListFragment");
    }
}
