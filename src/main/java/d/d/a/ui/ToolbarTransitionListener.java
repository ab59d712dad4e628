package d.d.a.ui;

import android.transition.Transition;

import com.ralvetro.crypttalk.enums.TransitionRootLayoutEnum;

/**
 * Clears the shared transition root once a toolbar transition is over, so the next layout change
 * of any level can animate again.
 */
public class ToolbarTransitionListener implements Transition.TransitionListener
{
    public final ToolbarFragment toolbarFragment;

    public ToolbarTransitionListener(ToolbarFragment toolbarFragment)
    {
        this.toolbarFragment = toolbarFragment;
    }

    @Override
    public void onTransitionStart(Transition transition)
    {
    }

    @Override
    public void onTransitionEnd(Transition transition)
    {
        ToolbarFragment.setCurrentTransitionRoot(TransitionRootLayoutEnum.NONE);
    }

    @Override
    public void onTransitionCancel(Transition transition)
    {
        ToolbarFragment.setCurrentTransitionRoot(TransitionRootLayoutEnum.NONE);
    }

    @Override
    public void onTransitionPause(Transition transition)
    {
    }

    @Override
    public void onTransitionResume(Transition transition)
    {
    }
}
