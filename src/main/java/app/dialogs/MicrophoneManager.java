/*
 * Checks and requests the RECORD_AUDIO runtime permission, and holds a call and its placement
 * callback in public fields while the request is open. The request is asynchronous: Android
 * reports the answer to the activity's onRequestPermissionsResult. The held pair stays until
 * clearPending is called or another request replaces it.
 */
package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.call.SingleCall;
import app.enrollment.CallManager;
import app.logging.LogManager;

public class MicrophoneManager {

    public SingleCall pendingCallback;
    public CallManager.CallPlacementCallback pendingListener;

    public MicrophoneManager() {
        LogManager.appLogger.info("Microphone manager created");
    }

    public boolean hasRecordPermission(Activity activity) {
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public SingleCall getPendingCallback() {
        return pendingCallback;
    }

    public CallManager.CallPlacementCallback getPendingListener() {
        return pendingListener;
    }

    public void requestRecordPermission(Activity activity, SingleCall callback, CallManager.CallPlacementCallback listener) {
        // Overwrites any earlier pending pair. Passing nulls, as
        // requestRecordPermissionWithoutCallback does, drops it.
        pendingCallback = callback;
        pendingListener = listener;
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // 500 is the request code for the microphone permission
        ActivityCompat.requestPermissions(activity, permissions, 500);
    }

    public void requestRecordPermissionWithoutCallback(Activity activity) {
        requestRecordPermission(activity, null, null);
    }

    public void clearPending() {
        pendingCallback = null;
        pendingListener = null;
    }
}
