/*
 * Fires once the floating action button has closed, then selects the stored tab with the stored
 * enter and exit slides.
 */
package app.ui.bindings;

import android.transition.Slide;

import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

public class MainFabCloseListener implements FloatingActionButtonHandler.FabCloseListener {
    public final MainActivity activity;
    /**
     * Tab index handed unchanged to MainActivity.selectTabWithTransitions.
     */
    public final int position;
    /**
     * The two slides are supplied by the creator and used only when onClosed runs.
     */
    public final Slide enterSlide;
    public final Slide exitSlide;

    public MainFabCloseListener(MainActivity activity, int position, Slide enterSlide, Slide exitSlide) {
        this.activity = activity;
        this.position = position;
        this.enterSlide = enterSlide;
        this.exitSlide = exitSlide;
    }

    @Override
    public void onClosed() {
        // select the desired tab
        MainActivity.selectTabWithTransitions(this.activity, this.position, this.enterSlide, this.exitSlide);
    }
}
