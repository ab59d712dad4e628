// Stand-in for uk.co.markormesher.android_fab.SpeedDialMenuAdapter (android-fab library, not
// served by any registry here): supplies the items of a FloatingActionButton's speed-dial menu.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.widget.TextView;

public abstract class SpeedDialMenuAdapter {

    public abstract int getCount();

    public abstract SpeedDialMenuItem getMenuItem(Context context, int position);

    /** Returns true when the menu should close after this click. */
    public abstract boolean onMenuItemClick(int position);

    public abstract int getBackgroundColour(int position);

    public abstract void onPrepareItemLabel(Context context, int position, TextView label);

    /** How far the main button turns while the menu is open. */
    public abstract float fabRotationDegrees();
}
