/*
 * Animator callback started by ToolbarFragment.animateStatusBarColor. On each frame it moves the
 * status bar, and the toolbar's details layout and action bar background when present, from one
 * color toward another.
 */
package d.d.a.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import app.dialogs.AppUtils;

public class StatusBarColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ToolbarFragment toolbarFragment;
    public final int startColor;
    public final int endColor;
    public final Window window;

    public StatusBarColorAnimatorListener(ToolbarFragment toolbarFragment, int startColor, int endColor, Window window)
    {
        this.toolbarFragment = toolbarFragment;
        this.startColor = startColor;
        this.endColor = endColor;
        this.window = window;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animated fraction runs from 0 to 1, and AppUtils.blendColors mixes the two colors by
        // it. The same blended value goes to every surface, so they change together.
        float ratio = animation.getAnimatedFraction();
        int blended = AppUtils.blendColors(startColor, endColor, ratio);
        window.setStatusBarColor(blended);

        // The layout and action bar are read through ToolbarFragment's getters on every frame and
        // skipped when null.
        if(ToolbarFragment.getDetailsLayout(toolbarFragment)!=null) ToolbarFragment.getDetailsLayout(toolbarFragment).setBackgroundColor(blended);
        if(ToolbarFragment.getActionBar(toolbarFragment) != null) ToolbarFragment.getActionBar(toolbarFragment).setBackgroundDrawable(new ColorDrawable(blended));
    }
}
