/*
 * Base fragment that drives the host activity's shared toolbar, status bar and bottom navigation.
 * setActionBarConfig takes a MainNavigationProperties and first starts a scene transition chosen
 * by updateTransitionForScreen and runTransition. It then sets the title, subtitle, home button,
 * options menu, animated status bar color and bottom navigation to match. applyHomeMode later
 * switches the same screen in and out of edit mode. The views are fetched from the activity in
 * onCreate, and the transition root in use is a static field shared by every instance.
 */
package d.d.a.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ToolbarType;
import com.ralvetro.crypttalk.enums.TransitionRootLayoutEnum;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.contract.Sentinel;
import app.model.MainNavigationProperties;
import app.ui.settings.SettingsFragment;

public class ToolbarFragment extends Fragment implements Sentinel
{
    /**
     * The properties last applied by setActionBarConfig; applyHomeMode and refreshParent read
     * them, and applyHomeMode changes the edit flag.
     */
    public MainNavigationProperties screenState;
    public LinearLayout detailsLayout;
    public ActionBar actionBar;
    public AHBottomNavigation bottomNavigation;

    /**
     * Static, so a root claimed by one fragment also limits the transitions of others. onCreate
     * resets it to NONE, and runTransition never lowers its level.
     */
    public static TransitionRootLayoutEnum currentTransitionRoot;
    /**
     * True between onCreate and onResume when the arguments ask for no transition, so transitions
     * requested in that span are skipped.
     */
    public boolean transitionSkipped;

    /**
     * A single listener object reused by every transition this fragment starts.
     */
    public Transition.TransitionListener transitionListener = new ToolbarTransitionListener(this);

    /**
     * Static setter that also returns the new value, so it can be used inside an expression.
     */
    public static TransitionRootLayoutEnum setCurrentTransitionRoot(TransitionRootLayoutEnum currentTransitionRoot)
    {
        ToolbarFragment.currentTransitionRoot = currentTransitionRoot;
        return currentTransitionRoot;
    }

    public static LinearLayout getDetailsLayout(ToolbarFragment fragment)
    {
        return fragment.detailsLayout;
    }

    public static ActionBar getActionBar(ToolbarFragment fragment)
    {
        return fragment.actionBar;
    }

    /**
     * Does nothing without a screen state, or when the requested mode is already the stored one.
     * Edit mode hides the home button, shows the menu and uses the secondary color. Leaving it
     * restores the screen state's own home button and menu flags and the primary color.
     */
    public void applyHomeMode(boolean enableHomeMode)
    {
        if (screenState != null)
        {
            if (enableHomeMode == screenState.isEditMode()) return;
            // Started before any view change, so the changes below are animated.
            runTransition(TransitionRootLayoutEnum.APPBAR_LAYOUT);

            // Example: a screen with needHomeBtn true hides its home button on entering edit mode
            // and shows it again on leaving.
            boolean needHomeButton = enableHomeMode ? false : screenState.isNeedHomeBtn();
            boolean hasMenu = enableHomeMode ? true : screenState.isNeedOptions();

            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(needHomeButton);
            }

            setHasOptionsMenu(hasMenu);

            int statusColor = getResources().getColor(enableHomeMode ? R.color.SecondaryColorNormal : R.color.PrimaryColorNormal, null);
            animateStatusBarColor(statusColor);
            // Stored last, so the early return above compares against the mode actually displayed.
            screenState.setEditMode(enableHomeMode);
        }
    }

    /**
     * Plain one-line title: the action bar shows the text, and the details layout is hidden.
     */
    public final void showTitle(String titleText, boolean needMenu, boolean needHomeButton, int newColor)
    {
        if (actionBar != null)
        {
            if (actionBar.getTitle() != null) actionBar.setTitle(null);

            actionBar.setTitle(titleText);
            actionBar.setDisplayHomeAsUpEnabled(needHomeButton);
        }

        setHasOptionsMenu(needMenu);
        animateStatusBarColor(newColor);

        if (detailsLayout != null)
        {
            detailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Two-line title: the text goes into the details layout, and the action bar title is blanked
     * so only one title shows.
     */
    public final void showTitleWithSubtitle(String titleText, String subtext, boolean needMenu, boolean needHomeButton, int newColor)
    {
        if (detailsLayout != null)
        {
            detailsLayout.setVisibility(View.VISIBLE);
            // set title and subtitle text
            ((TextView)(detailsLayout.findViewById(R.id.main_title))).setText(titleText);
            ((TextView)(detailsLayout.findViewById(R.id.sub_title))).setText(subtext);
        }

        if (actionBar != null)
        {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(needHomeButton);
        }

        setHasOptionsMenu(needMenu);
        animateStatusBarColor(newColor);
    }

    /**
     * Animates only when the color differs, over 100 ms. On each frame
     * StatusBarColorAnimatorListener applies the blend of the current color and the new one.
     */
    public final void animateStatusBarColor(int newColor)
    {
        Window window = getActivity().getWindow();
        int currentColor = window.getStatusBarColor();

        if (newColor != currentColor)
        {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(new StatusBarColorAnimatorListener(this, currentColor, newColor, window));
            valueAnimator.setDuration(100).start();
        }
    }

    /**
     * Reapplies the stored screen state and refreshes the bottom navigation, so setActionBarConfig
     * must have run first and the activity must have a bottom_navigation view.
     */
    public void refreshParent()
    {
        setActionBarConfig(this.screenState);
        bottomNavigation.refresh();
    }

    public final ActionBar getSupportToolbar()
    {
        return ((AppCompatActivity)getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            // True when the key is absent or set to true, so only an explicit false skips
            // transitions.
            boolean needTransition = !getArguments().containsKey("com.ralvetro.crypttalk.BaseFragment.needTransition") || (getArguments().getBoolean("com.ralvetro.crypttalk.BaseFragment.needTransition"));

            if (!needTransition)
            {
                transitionSkipped = true;
            }
        }

        // The views belong to the activity, so the fragment must be attached; each may be null if
        // the activity's layout lacks it.
        actionBar = getSupportToolbar();
        bottomNavigation = getActivity().findViewById(R.id.bottom_navigation);
        detailsLayout = getActivity().findViewById(R.id.details_layout);
        // Reset for each new fragment, so a root left by an earlier screen cannot block this one's
        // transitions.
        currentTransitionRoot = TransitionRootLayoutEnum.NONE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's home arrow acts as the back button.
            case android.R.id.home:
            {
                getActivity().onBackPressed();
                return true;
            }

            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Transitions are allowed again from here on, whatever the arguments said.
        transitionSkipped = false;

        // The listed screens resize the window for the soft keyboard; every other screen pans
        // instead.
        if ((this instanceof ContactDetailFragment) || (this instanceof ConversationFragment) ||
            (this instanceof SettingsFragment) || (this instanceof BroadcastMessageFragment) ||
            (this instanceof CreateBroadcastMessageListFragment))
        {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        else
        {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public void setActionBarConfig(MainNavigationProperties state)
    {
        screenState = state;
        // The transition starts before any view changes, so the title, color and visibility
        // changes below are animated.
        updateTransitionForScreen(state);

        // Fetched again when onCreate found none.
        if (actionBar == null) actionBar = getSupportToolbar();

        // A non-zero title resource takes precedence over the plain title string.
        String titleText = state.getTitleResId() != 0 ? getString(state.getTitleResId()) : state.getTitle();

        // Edit mode uses the secondary color and every other state the primary one, the same
        // choice applyHomeMode makes.
        int newColor = getResources().getColor(state.isEditMode() ? R.color.SecondaryColorNormal : R.color.PrimaryColorNormal, null);

        // Any toolbar type other than NORMAL gets the two-line layout.
        if (state.getToolbarType() == ToolbarType.NORMAL)
        {
            showTitle(titleText, state.isNeedOptions(), state.isNeedHomeBtn(), newColor);
        }
        else
        {
            showTitleWithSubtitle(titleText, state.getSubTitle(), state.isNeedOptions(), state.isNeedHomeBtn(), newColor);
        }

        if (bottomNavigation != null)
        {
            if (state.isNeedBottomNavigation())
            {
                bottomNavigation.setVisibility(View.VISIBLE);
                // Passing false asks AHBottomNavigation to select the tab without running its
                // tab-selected callback.
                bottomNavigation.setCurrentItem(state.getActiveTabIndex(), false);
            }
            else
            {
                bottomNavigation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the transition root from what is about to change. Broadcast screens start at
     * LAYOUT_CONTAINER, a change in bottom navigation visibility gives MAIN_LAYOUT, and a switch
     * between NORMAL and WIDE that changes the details layout's visibility gives LAYOUT_CONTAINER.
     * Later checks overwrite earlier ones, so when both the bottom bar and the toolbar change, the
     * result is LAYOUT_CONTAINER.
     */
    public final void updateTransitionForScreen(MainNavigationProperties state)
    {
        TransitionRootLayoutEnum rootLayout = TransitionRootLayoutEnum.NONE;

        if (this instanceof CreateBroadcastMessageListFragment ||
            this instanceof BroadcastMessageListFragment ||
            this instanceof BroadcastMessageFragment)
        {
            rootLayout = TransitionRootLayoutEnum.LAYOUT_CONTAINER;
        }

        if (bottomNavigation != null)
        {
            // Compares the needed visibility with the current one; a bar already in the right
            // state leaves rootLayout as it was.
            if (state.isNeedBottomNavigation() && (bottomNavigation.getVisibility() == View.GONE))
            {
                rootLayout = TransitionRootLayoutEnum.MAIN_LAYOUT;
            }
            else if (!state.isNeedBottomNavigation() && (bottomNavigation.getVisibility() == View.VISIBLE))
            {
                rootLayout = TransitionRootLayoutEnum.MAIN_LAYOUT;
            }
        }

        if (detailsLayout != null)
        {
            // Example: a WIDE screen while the details layout is still GONE, or a NORMAL screen
            // while it is VISIBLE, means showTitleWithSubtitle or showTitle will flip that
            // layout's visibility.
            if ((state.getToolbarType() == ToolbarType.WIDE) && (detailsLayout.getVisibility() == View.GONE))
            {
                rootLayout = TransitionRootLayoutEnum.LAYOUT_CONTAINER;
            }
            else if ((state.getToolbarType() == ToolbarType.NORMAL) && (detailsLayout.getVisibility() == View.VISIBLE))
            {
                rootLayout = TransitionRootLayoutEnum.LAYOUT_CONTAINER;
            }
        }

        runTransition(rootLayout);
    }

    public final void runTransition(TransitionRootLayoutEnum layout)
    {
        // Skips when transitions are disabled, when nothing changes (NONE), or when a root of
        // higher level is already in use. Example: with the current root at level 2, a request at
        // level 1 is dropped, while one at level 2 or 3 replaces it.
        if (transitionSkipped || (layout == TransitionRootLayoutEnum.NONE) || (currentTransitionRoot.getLevel() > layout.getLevel()))
        {
            return;
        }

        currentTransitionRoot = layout;
        ViewGroup transitionLayout = getActivity().findViewById(currentTransitionRoot.getId());

        // A Scene built only from an existing root has no new layout to show, so
        // TransitionManager.go records the current state and animates the changes made under that
        // root before the next frame.
        Scene scene = new Scene(transitionLayout);
        AutoTransition transition = new AutoTransition();
        // The duration comes from the chosen root, and the shared listener is told when the
        // transition starts and ends.
        transition.setDuration(currentTransitionRoot.getDuration());
        transition.addListener(this.transitionListener);
        TransitionManager.go(scene, transition);
    }
}
