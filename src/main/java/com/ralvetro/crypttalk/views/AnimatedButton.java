/*
 * Button that fades between an inactive and an active color scheme when its active flag changes,
 * and sets its clickability to match that flag. The constructors paint default colors, and
 * setActive runs two 75 ms color animations, one for the background and one for the text.
 */
package com.ralvetro.crypttalk.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;

public class AnimatedButton extends Button {
    /**
     * Starts false, so a first setActive(false) only sets clickability and runs no fade.
     */
    public boolean active = false;

    public AnimatedButton(Context context) {
        super(context);
        applyDefaultColors();
    }

    public AnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultColors();
    }

    public AnimatedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultColors();
    }

    public AnimatedButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyDefaultColors();
    }

    public final void applyDefaultColors() {
        setBackgroundColor(CryptTalkApplication.getAppContext().getColor(R.color.light_gray));
        setTextColor(CryptTalkApplication.getAppContext().getColor(R.color.PassiveColor));
    }

    /**
     * Picks the start and end colors by direction and sets clickability at once rather than after
     * the fade, then animates.
     */
    public void setActive(boolean active) {
        // When unchanged, only clickability is set, so repeated calls do not restart the fade.
        if(this.active == active) { setClickable(active); return; }

        this.active = active;
        int colorBackgroundFrom;
        int colorBackgroundTo;
        int textColorFrom;
        int textColorTo;

        if(active) {
            colorBackgroundFrom = CryptTalkApplication.getAppContext().getColor(R.color.InactiveBackground);
            colorBackgroundTo = CryptTalkApplication.getAppContext().getColor(R.color.SecondaryColorNormal);
            textColorFrom = CryptTalkApplication.getAppContext().getColor(R.color.PassiveColor);
            textColorTo = CryptTalkApplication.getAppContext().getColor(android.R.color.white);
            setClickable(true);
        } else {
            colorBackgroundFrom = CryptTalkApplication.getAppContext().getColor(R.color.SecondaryColorNormal);
            colorBackgroundTo = CryptTalkApplication.getAppContext().getColor(R.color.InactiveBackground);
            textColorFrom = CryptTalkApplication.getAppContext().getColor(android.R.color.white);
            textColorTo = CryptTalkApplication.getAppContext().getColor(R.color.PassiveColor);
            setClickable(false);
        }

        // ObjectAnimator drives the property by name, calling setBackgroundColor on each frame.
        // ArgbEvaluator blends alpha, red, green and blue separately, because interpolating the
        // packed int directly would pass through unrelated colors.
        ObjectAnimator colorAnimation1 = ObjectAnimator.ofInt(this, "backgroundColor", colorBackgroundFrom, colorBackgroundTo);
        colorAnimation1.setEvaluator(new ArgbEvaluator());
        colorAnimation1.setDuration(75);
        colorAnimation1.start();

        // Does the same through setTextColor, with the same duration, so the text and background
        // finish together.
        ObjectAnimator colorAnimation2 = ObjectAnimator.ofInt(this, "textColor", textColorFrom, textColorTo);
        colorAnimation2.setEvaluator(new ArgbEvaluator());
        colorAnimation2.setDuration(75);
        colorAnimation2.start();
    }
}
