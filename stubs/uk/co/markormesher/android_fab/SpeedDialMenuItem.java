// Stand-in for uk.co.markormesher.android_fab.SpeedDialMenuItem (android-fab library, not served
// by any registry here): the icon and label of one speed-dial menu entry.
package uk.co.markormesher.android_fab;

import android.content.Context;

public class SpeedDialMenuItem {
    private final Context context;
    int iconResource;
    private String label;

    public SpeedDialMenuItem(Context context) {
        this.context = context;
    }

    public void setIcon(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setLabel(int labelResource) {
        label = context.getString(labelResource);
    }

    public String getLabel() {
        return label;
    }
}
