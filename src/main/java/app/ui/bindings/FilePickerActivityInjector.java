/*
 * Dagger-style helpers, each writing one dependency straight into a FilePickerActivity field.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.FilePickerActivity;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.contract.AttachmentManager;
import app.contract.ScreenTracker;

public final class FilePickerActivityInjector {
    /**
     * The field names differ from the parameter types: AttachmentManager goes into captureFiles
     * and ScreenTracker into pickerLauncher.
     */
    public static void injectPresenter(FilePickerActivity empty, AttachmentManager presenter) {
        empty.captureFiles = presenter;
    }

    public static void injectHelper(FilePickerActivity empty, ScreenTracker helper) {
        empty.pickerLauncher = helper;
    }

    public static void injectRemoteParameters(
            FilePickerActivity filePickerActivity, RemoteParametersManager remoteParameters) {
        filePickerActivity.remoteParameters2 = remoteParameters;
    }
}
