/*
 * Handles the answer to a yes/no selection box shown by the file picker. Yes opens the system
 * settings page for this app, while no and cancel do nothing.
 */
package app.ui.bindings;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.net.Uri.fromParts;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.content.Intent;

import com.ralvetro.crypttalk.activities.FilePickerActivity;
import com.ralvetro.crypttalk.utils.SelectionBox;

public class FilePickerSelectionBoxListener implements SelectionBox.SelectionBoxEventListener {

    public final FilePickerActivity activity;

    public FilePickerSelectionBoxListener(FilePickerActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onSelectionBoxYes() {

        // The package URI names this app, so the settings screen opens on its own details page,
        // where its permissions are listed.
        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS,
                fromParts("package", activity.getPackageName(), null));

        // The new-task flag starts the settings screen in a task of its own.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }

    @Override
    public void onSelectionBoxNo() {

    }

    @Override
    public void onSelectionBoxCanceled() {

    }
}
