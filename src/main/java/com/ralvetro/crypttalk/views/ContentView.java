/*
 * Compound view that inflates a title and description pair and fills them from XML attributes or
 * setters. A text style, given as an enum or as a name, switches both text views between a light
 * and a dark text appearance.
 */
package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvetro.crypttalk.R;


public class ContentView extends RelativeLayout {
    public enum TextStyle {
        LIGHT, DARK
    }

    public TextView titleView;
    public TextView descriptionView;

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(attrs);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyAttributes(attrs);
    }

    public ContentView(Context context) {
        super(context);
        this.applyAttributes(null);
    }

    /**
     * Inflates before reading attributes, because every setter writes to the text views found
     * here. With null attributes, only the layout is inflated.
     */
    public final void applyAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.content_view, this);

        titleView = this.findViewById(R.id.content_title);
        descriptionView = this.findViewById(R.id.content_description);

        if(attrs != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.ContentView);
            // attribute indexes: 3 title, 0 description, 2 text style name, 1 text style
            if(styledAttrs.hasValue(3)) this.setTitle(styledAttrs.getString(3));
            if(styledAttrs.hasValue(0)) this.setDescription(styledAttrs.getString(0));
            if(styledAttrs.hasValue(2)) this.setTextStyleName(styledAttrs.getString(2));
            // Integer 0 selects LIGHT and any other value selects DARK. When both style attributes
            // are set, this one is applied last and wins.
            if(styledAttrs.hasValue(1)) {
                int ts = styledAttrs.getInt(1, 0);
                if(ts == 0) this.setTextStyle(TextStyle.LIGHT);
                else this.setTextStyle(TextStyle.DARK);
            }
            styledAttrs.recycle();
        }
    }

    public void setDescription(CharSequence description) {
        descriptionView.setText(description);
    }

    /**
     * Resolves the resource as styled text before delegating to the CharSequence setter.
     */
    public void setDescription(int resourceId) {
        this.setDescription(getContext().getText(resourceId));
    }

    public void setTextStyle(TextStyle textStyle) {
        // A null style is ignored.
        if(textStyle != null) this.setTextStyleName(textStyle.name());
    }

    public void setTextStyleName(CharSequence textStyle) {
        // Matches case-insensitively, so "light", "LIGHT" and "Light" are equivalent. An unknown
        // name leaves both appearances unchanged.
        if(TextStyle.LIGHT.name().toLowerCase().equals(textStyle.toString().toLowerCase())) {
            // Each branch gives the title and the description the same style.
            titleView.setTextAppearance(R.style.ContentTitleStyle);
            descriptionView.setTextAppearance(R.style.ContentTitleStyle);
        } else if(TextStyle.DARK.name().toLowerCase().equals(textStyle.toString().toLowerCase())) {
            titleView.setTextAppearance(R.style.DarkContentTitleStyle);
            descriptionView.setTextAppearance(R.style.DarkContentTitleStyle);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resourceId) {
        this.setTitle(getContext().getText(resourceId));
    }
}
