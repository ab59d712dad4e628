// Stand-in for uk.co.markormesher.android_fab.FloatingActionButton (android-fab library, not
// served by any registry here). A vertical layout holding the round button and, while the
// speed-dial menu is open, a list of the adapter's items above it. A click on the button opens or
// closes the menu when an adapter with items is set, and otherwise goes to the click listener.
// A click on an item asks the adapter, which decides whether the menu closes. The button's icon
// comes from the layout's app:buttonIcon, as on the library's view.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvetro.crypttalk.R;

public class FloatingActionButton extends LinearLayout {
    private LinearLayout menu;
    private ImageButton button;
    private SpeedDialMenuAdapter adapter;
    private OnClickListener clickListener;
    private boolean contentCoverEnabled;
    private int contentCoverColour;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.END);
        menu = new LinearLayout(context);
        menu.setOrientation(VERTICAL);
        menu.setGravity(Gravity.END);
        menu.setVisibility(GONE);
        addView(menu);
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        button = new ImageButton(context);
        button.setOnClickListener(v -> onButtonClick());
        addView(button, new LayoutParams(size, size));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.buttonIcon});
        setButtonIconResource(a.getResourceId(0, 0));
        a.recycle();
        // A tap on the view is a tap on its button (performClick), as on the library's view.
        setClickable(true);
    }

    /** Clicks arrive through the button, so the listener is kept for it. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        setClickable(true);
    }

    /** A click on the whole view is a click on its button, which fills it. */
    @Override
    public boolean performClick() {
        return button.performClick();
    }

    private void onButtonClick() {
        if (adapter != null && adapter.getCount() > 0) {
            if (isSpeedDialMenuOpen()) {
                closeSpeedDialMenu();
            } else {
                openSpeedDialMenu();
            }
        } else if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    private void openSpeedDialMenu() {
        Context context = getContext();
        menu.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            SpeedDialMenuItem item = adapter.getMenuItem(context, position);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            TextView label = new TextView(context);
            label.setText(item.getLabel());
            adapter.onPrepareItemLabel(context, position, label);
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.iconResource);
            icon.setBackgroundColor(adapter.getBackgroundColour(position));
            row.addView(label);
            row.addView(icon);
            row.setOnClickListener(v -> {
                if (adapter.onMenuItemClick(position)) {
                    closeSpeedDialMenu();
                }
            });
            menu.addView(row);
        }
        menu.setVisibility(VISIBLE);
        button.setRotation(adapter.fabRotationDegrees());
        if (contentCoverEnabled) {
            setBackgroundColor(contentCoverColour);
        }
    }

    public boolean isSpeedDialMenuOpen() {
        return menu.getVisibility() == VISIBLE;
    }

    public void closeSpeedDialMenu() {
        menu.setVisibility(GONE);
        menu.removeAllViews();
        button.setRotation(0);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Without animations, hiding is immediate either way. */
    public void hide(boolean immediate) {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setContentCoverEnabled(boolean enabled) {
        contentCoverEnabled = enabled;
    }

    public void setContentCoverColour(int colour) {
        contentCoverColour = colour;
    }

    public void setSpeedDialMenuAdapter(SpeedDialMenuAdapter adapter) {
        this.adapter = adapter;
    }

    public void setButtonIconResource(int iconResource) {
        button.setImageResource(iconResource);
    }
}
