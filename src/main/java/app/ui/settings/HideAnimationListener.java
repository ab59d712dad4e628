/*
 * Animation listener that clears the subscriptions fragment's refreshing state when an animation
 * ends, through the fragment's static setRefreshing helper; start and repeat events are ignored.
 */
package app.ui.settings;

import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {

    public final SubscriptionsFragment settingsFragment;

    public HideAnimationListener(SubscriptionsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SubscriptionsFragment.setRefreshing(settingsFragment, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
