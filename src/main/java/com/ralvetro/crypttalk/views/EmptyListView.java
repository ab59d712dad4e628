/*
 * Placeholder view for an empty list. It inflates a title and description and sets them from XML
 * attributes when those are given, or later through the setters.
 */
package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvetro.crypttalk.R;


public class EmptyListView extends RelativeLayout {
    public TextView titleView;
    public TextView descriptionView;

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyAttributes(attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.applyAttributes(attrs);
    }

    public EmptyListView(Context context) {
        super(context);
        this.applyAttributes(null);
    }

    public final void applyAttributes(AttributeSet attrs)
    {
        // Inflation must come first, because the setters write to the views looked up next.
        inflate(getContext(), R.layout.empty_list_view, this);

        titleView = (TextView) this.findViewById(R.id.empty_list_title);
        descriptionView = (TextView) this.findViewById(R.id.empty_list_description);

        // The code-only constructor passes null, which leaves the texts as the layout defines
        // them. Only attributes that are present overwrite them, so an unset title keeps its
        // layout text.
        if(attrs != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyListView);
            // attribute indexes: 1 title, 0 description
            if(styledAttrs.hasValue(1)) this.setTitle(styledAttrs.getString(1));
            if(styledAttrs.hasValue(0)) this.setDescription(styledAttrs.getString(0));
            // Releases the TypedArray once both values are read.
            styledAttrs.recycle();
        }
    }

    public void setDescription(CharSequence description) {
        descriptionView.setText(description);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
