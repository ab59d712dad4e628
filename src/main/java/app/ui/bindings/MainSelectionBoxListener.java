/*
 * Selection box listener that opens the app's system settings page when the user answers yes. No
 * and cancel are ignored.
 */
package app.ui.bindings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.utils.SelectionBox;

/**
 * Handles the answer given in a {@link com.ralvetro.crypttalk.utils.SelectionBox}.
 */
public class MainSelectionBoxListener implements SelectionBox.SelectionBoxEventListener {
    public final MainActivity activity;

    public MainSelectionBoxListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSelectionBoxYes() {
        // Builds a package: URI from the app's own package name, so Settings opens this app's
        // details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null));
        // NEW_TASK makes the settings screen start as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSelectionBoxNo() {
        // nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSelectionBoxCanceled() {
        // nothing to do
    }
}
