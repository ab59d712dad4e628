/*
 * A Preference that colors its title text with the NegativeColorNormal color resource each time it
 * binds; all four constructors simply forward to Preference.
 */
package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.ralvetro.crypttalk.R;

public class StaticTextPreference extends Preference {
    public StaticTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public StaticTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StaticTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticTextPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder)
    {
        // The color is reapplied on each bind after the base binding has run.
        super.onBindViewHolder(holder);

        // The bound layout is expected to contain a TextView with android.R.id.title.
        TextView titleText = (TextView)holder.findViewById(android.R.id.title);
        titleText.setTextColor(getContext().getColor(R.color.NegativeColorNormal));
    }
}
