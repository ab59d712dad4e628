/*
 * Animates six round indicators as a back-and-forth sweep: one bar zooms in, then out, and the
 * next bar in the current direction begins, turning around at either end. Both Animation objects
 * are shared by all bars. startLoading attaches phase listeners that chain zoomIn's end to zoomOut
 * on the same bar, and zoomOut's end to zoomIn on the next bar, using activeIndex, direction and
 * atBoundary as shared state. stopLoading detaches the listeners before cancelling, so end
 * callbacks fired by the cancel start nothing, then resets every bar to the empty drawable. Styled
 * attributes choose full or empty initial drawables and dark or light variants.
 */
package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.ralvetro.crypttalk.R;

public class LoadingBarAnimationView  extends FrameLayout {
    private ImageView[] bars;
    private int activeIndex;
    private Animation zoomIn;
    private Animation zoomOut;
    private boolean atBoundary;
    private int direction;
    private boolean darkTheme;

    public LoadingBarAnimationView(Context context, AttributeSet attr) {
        super(context, attr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root it was given, so frameLayout is this
        // view.
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.loading_bar_animation_view, this, true);

        ImageView bar1 = frameLayout.findViewById(R.id.round_1);
        ImageView bar2 = frameLayout.findViewById(R.id.round_2);
        ImageView bar3 = frameLayout.findViewById(R.id.round_3);
        ImageView bar4 = frameLayout.findViewById(R.id.round_4);
        ImageView bar5 = frameLayout.findViewById(R.id.round_5);
        ImageView bar6 = frameLayout.findViewById(R.id.round_6);

        // Array order is the sweep order; indices 0 and 5 are the turning points in
        // onAnimationEnd.
        bars = new ImageView[]{bar1, bar2, bar3, bar4, bar5, bar6};
        zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);

        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.LoadingBarAnimationView);
        // Attributes are read by their position in the styleable (0 for full bars, 1 for theme);
        // bars start empty unless set.
        boolean bars_full = ta.getBoolean(0, false);
        // Dark is the default; a theme value of 1 keeps it dark and any other value selects the
        // light drawables.
        darkTheme = true;

        if (ta.hasValue(1)) {
            int theme = ta.getInt(1, 1);
            darkTheme = (theme == 1);
        }
        ta.recycle();

        for(int i = 0; i < bars.length; i++) {
            setBarBackground(i, bars_full, darkTheme);
        }
    }


    public int getSize() {
        return bars.length;
    }

    public void startLoading() {
        // Resetting the state means every start begins at bar 0 moving toward bar 5.
        activeIndex = 0;
        atBoundary = false;
        direction = 1;

        AnimationPhaseListener zoomInListener = new AnimationPhaseListener(1);
        AnimationPhaseListener zoomOutListener = new AnimationPhaseListener(2);

        zoomIn.setAnimationListener(zoomInListener);
        zoomOut.setAnimationListener(zoomOutListener);

        bars[activeIndex].startAnimation(zoomIn);
    }

    public void stopLoading() {
        zoomIn.setAnimationListener(null);
        zoomOut.setAnimationListener(null);
        zoomIn.cancel();
        zoomOut.cancel();

        // Resetting the start times lets the next startLoading run both animations afresh.
        zoomIn.setStartTime(Animation.START_ON_FIRST_FRAME);
        zoomOut.setStartTime(Animation.START_ON_FIRST_FRAME);

        for(int i = 0; i < bars.length; i++) {
            bars[i].clearAnimation();
            resetBar(i);
        }
    }

    private void setBarBackground(int i, boolean bar_is_full, boolean dark_theme) {
        // Only indices 0 to 5 are accepted, matching the six bars.
        if (i < 0 || i > 5) { return;}

        int id = 0;

        if (bar_is_full) {
            if (dark_theme) {
                id = R.drawable.ic_ct_shape_loading_round_full_dark;
            } else {
                id = R.drawable.ic_ct_shape_loading_round_full;
            }
        } else {
            if (dark_theme) {
                id = R.drawable.ic_ct_shape_loading_round_empty_dark;
            } else {
                id = R.drawable.ic_ct_shape_loading_round_empty;
            }
        }

        bars[i].setBackground(getResources().getDrawable(id, null));
    }

    public void resetBar(int i) {
        if (i < 0 || i > 5) { return;}

        setBarBackground(i, false, darkTheme);
    }

    /**
     * No bounds check here; setBarBackground ignores indices outside 0 to 5.
     */
    public void highlightBar(int i) {
        setBarBackground(i, true, darkTheme);
    }


    /**
     * True when either shared animation has started, whichever bar it runs on.
     */
    public boolean isAnimating() {
        return zoomIn.hasStarted() || zoomOut.hasStarted();
    }


    class AnimationPhaseListener implements Animation.AnimationListener {

        private int phase;

        public AnimationPhaseListener(int phase) {
            super();
            this.phase = phase;
        }

        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationRepeat(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Phase 1, zoomIn finished: clear the others so only the active bar animates, then
            // zoom the same bar out.
            if (this.phase == 1) {
                for (int i = 0; i < bars.length; i++) {
                    if (i != activeIndex) {
                        bars[i].clearAnimation();
                    }
                }
                bars[activeIndex].startAnimation(zoomOut);
            } else if (this.phase == 2) {
                // Phase 2 trace: at bar 4 moving +1, zoomOut's end steps to bar 5 and sets
                // atBoundary. The next end reverses direction and replays zoomIn on bar 5 after an
                // 80 ms offset, and the end after that steps to bar 4. Each end bar is therefore
                // zoomed twice.
                if (atBoundary) {
                    atBoundary = false;
                    direction *= -1;
                    zoomIn.setStartOffset(80);
                    bars[activeIndex].startAnimation(zoomIn);
                } else {
                    activeIndex += direction;
                    zoomIn.setStartOffset(0);
                    bars[activeIndex].startAnimation(zoomIn);
                }

                // If we are at an end bar, we need to turn around
                if (activeIndex == 0 && direction == -1) {  // left-most bar
                    // Set after the bar starts, so the turn happens at that bar's next zoomOut
                    // end.
                    atBoundary = true;
                } else if (activeIndex == 5 && direction == 1) { // right-most bar
                    atBoundary = true;
                }
            }
        }
    }
}
