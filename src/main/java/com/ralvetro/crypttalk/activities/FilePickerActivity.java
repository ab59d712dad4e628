/*
 * Lets the user choose a file, gallery item or camera photo to attach, then shows it in a preview
 * fragment. onDelete, onForward and onCopy each copy the given list into selectedFiles and store
 * sessionNumber. They then hand off to pickerLauncher directly, or launch the camera once
 * ensurePermission succeeds. Results come back through onActivityResult, which sends a successful
 * URI through onFilePicked to showFilePreview. A cancel instead resets pickerLaunched and the
 * selection. If a permission is missing, pendingOption remembers the action and
 * onRequestPermissionsResult resumes it once the permission is granted.
 */
package com.ralvetro.crypttalk.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.FileTransferOptions;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.utils.SelectionBox;

import app.ui.bindings.FilePickerSelectionBoxListener;
import app.contract.ScreenTracker;
import app.contract.MessageActions;
import app.contract.AttachmentManager;
import app.logging.LogManager;
import app.model.SipContact;
import app.dialogs.AppUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class FilePickerActivity extends SecuredActivity implements MessageActions {

    /**
     * Every hand-off to another screen goes through this object. It and the other injected fields
     * are only set by the inject call in onCreate.
     */
    @Inject
    public ScreenTracker pickerLauncher;

    /**
     * Supplies the cache file the camera writes into, and discards attachments when a capture is
     * cancelled.
     */
    @Inject
    public AttachmentManager captureFiles;

    /**
     * Source of the remote AllowedFileTypes parameter used by onDelete.
     */
    @Inject
    public RemoteParametersManager remoteParameters2;

    /**
     * Set by launchCamera and read by the 1003 result branch. It is saved and restored with the
     * instance state so a recreated activity can still find the photo.
     */
    public Uri capturedPhotoUri;
    /**
     * Replaced by a copy on every action and cleared on cancel; handed to FilePreviewFragment
     * together with sessionNumber.
     */
    public List<SipContact> selectedFiles;
    public BigInteger sessionNumber;
    /**
     * Shared flag reported by isVisible: true from hand-off until a cancelled result or a
     * setVisible call.
     */
    public boolean pickerLaunched;

    /**
     * Remembers which action asked for a permission so onRequestPermissionsResult can resume it.
     */
    public FileTransferOptions pendingOption;


    @Override
    public void showMenu (View view, PopupMenu.OnMenuItemClickListener listener)
    {
        PopupMenu popup = new PopupMenu(this, view);
        popup.setOnMenuItemClickListener(listener);
        popup.getMenuInflater().inflate(R.menu.file_option_popup_menu, popup.getMenu());

        // MenuPopupHelper is used instead of popup.show() so setForceShowIcon can display the menu
        // item icons, which PopupMenu hides by default.
        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    @Override
    public void onDelete (List<SipContact> files, BigInteger sessionNumber) {

        // Copying protects the caller's list from the clear() done in onActivityResult on cancel.
        selectedFiles = new ArrayList<> (files);
        this.sessionNumber = sessionNumber;

        // The remote parameter is turned into the array of MIME types given to the launcher.
        String[] mimeTypes = AppUtils.getPairValues(remoteParameters2.getParameterValue("AllowedFileTypes"));

        // Set before handing off, so isVisible() is already true while another screen is in
        // front. A cancelled result clears it again.
        pickerLaunched =true;

        pickerLauncher.hasPermissions(mimeTypes);
    }

    @Override
    public void onCopy (List<SipContact> files, BigInteger sessionNumber)
    {
        selectedFiles = new ArrayList<> (files);
        this.sessionNumber = sessionNumber;

        // When ensurePermission returns false, a permission request is pending and
        // onRequestPermissionsResult calls launchCamera later.
        if (ensurePermission(FileTransferOptions.CAMERA))
        {
            launchCamera();
        }
    }

    /**
     * Starts a camera capture that writes into a cache file. From API 24 the file must be exposed
     * as a content URI through the FileProvider authority, because passing a file URI to another
     * app throws there. If the cache file is null nothing is launched and the state is left as it
     * was.
     */
    public final void launchCamera()
    {
        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (callCameraApplicationIntent.resolveActivity(getPackageManager()) != null)
        {
            // Create a file to save the image
            File photoCache = captureFiles.getCacheDir();

            if (photoCache != null)
            {
                // Continue only if the File was successfully created
                if (Build.VERSION.SDK_INT<24){
                    capturedPhotoUri = Uri.fromFile(photoCache);
                }else{
                    capturedPhotoUri = FileProvider.getUriForFile(this, "com.ralvetro.crypttalk.provider", photoCache.getAbsoluteFile());
                }
                // With EXTRA_OUTPUT the camera writes the full image to this URI, which is why the
                // result branch uses capturedPhotoUri and not the returned intent.
                callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedPhotoUri);

                pickerLaunched = true;

                pickerLauncher.handleIntent(callCameraApplicationIntent);
            }
        }
        else
        {
            // No camera app can handle the intent, so the pending selection is dropped.
            selectedFiles = new ArrayList<>();
        }
    }

    @Override
    public void onForward (List<SipContact> files, BigInteger sessionNumber) {
        selectedFiles = new ArrayList<> (files);
        this.sessionNumber = sessionNumber;

        if (ensurePermission(FileTransferOptions.GALLERY))
        {
            pickerLaunched = true;

            pickerLauncher.isInForeground();
        }
    }

    @Override
    public boolean isVisible () {
        return pickerLaunched;
    }

    /**
     * Only updates the pickerLaunched flag that isVisible returns.
     */
    @Override
    public void setVisible (boolean isVisible) {
        this.pickerLaunched =isVisible;
    }

    /**
     * Does nothing when fragmentNavigator is null. Clearing the current fragment's exit and
     * reenter transitions makes the swap to the preview, and the later return, happen without
     * animation.
     */
    public final void showFilePreview (Uri uri)
    {
        if (fragmentNavigator!=null) {
            Fragment currentFragment = fragmentNavigator.getCurrentFragment();

            currentFragment.setExitTransition(null);
            currentFragment.setReenterTransition(null);

            Fragment filePreview =
                    FilePreviewFragment.newInstance(uri, selectedFiles, sessionNumber);

            fragmentNavigator.replaceFragment(filePreview, "Tag_FilePreviewFragment");
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ((CryptTalkApplication)getApplication()).getAppComponent().inject(this);

        // An empty list ensures the clear() calls in onActivityResult work even if no action ran
        // first.
        selectedFiles = new ArrayList<>();
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Each request code has its own branch, and any unlisted code is ignored. On cancel, every
        // branch logs the cancel, resets pickerLaunched and clears the selection.
        if (requestCode== 1004)
        {
            if (resultCode== Activity.RESULT_OK) {

                Uri picturePath = data.getData();

                onFilePicked(picturePath);
            }
            else
            {
                LogManager.appLogger.info("Image has not been picked.");

                pickerLaunched = false;

                selectedFiles.clear();
            }
        }
        else if (requestCode==1005) {
            if (resultCode== Activity.RESULT_OK) {

                Uri docuPath = data.getData();
                onFilePicked(docuPath);

            }
            else
            {
                LogManager.appLogger.info("File has not been picked.");

                pickerLaunched = false;

                selectedFiles.clear();
            }
        }
        else if (requestCode==1003) {
            if (resultCode== Activity.RESULT_OK) {

                onFilePicked(capturedPhotoUri);
            }
            else
            {
                LogManager.appLogger.info("Photo has not been picked.");

                pickerLaunched = false;

                // Only the camera branch also clears attachments, discarding the capture file the
                // camera was given.
                captureFiles.clearAttachments();

                selectedFiles.clear();
            }
        }
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when set; the key is the class name plus ".capturedPhoto".
        if (capturedPhotoUri!=null) {
            outState.putString(FilePickerActivity.class.getName()+".capturedPhoto", capturedPhotoUri.toString());
        }
    }

    @Override
    public void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String uriString = savedInstanceState.getString(FilePickerActivity.class.getName()+".capturedPhoto");

        // A missing key leaves capturedPhotoUri unchanged.
        if (uriString!=null) {
            capturedPhotoUri = Uri.parse(uriString);
        }
    }

    /**
     * Hook for successful picks; the default opens the preview.
     */
    public void onFilePicked (Uri uri)
    {
        showFilePreview(uri);
    }

    /**
     * Returns true at once when the option's permission is already granted. Otherwise it records
     * the option, requests the permission with the option's own request code and returns false, so
     * the caller must not continue.
     */
    public boolean ensurePermission (FileTransferOptions option)
    {
        boolean hasPermission = (checkSelfPermission(option.getRequiredPermission())
                == PackageManager.PERMISSION_GRANTED);

        if (hasPermission) {
            return true;
        }

        pendingOption = option;
        ActivityCompat.requestPermissions(this, new String[]{option.getRequiredPermission()}, option.getPermissionRequestCode());

        return false;
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Ignores results for other request codes and empty grant arrays, which Android delivers
        // when the request is interrupted.
        if (pendingOption!=null && requestCode== pendingOption.getPermissionRequestCode() && grantResults.length>0) {

            if (grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                // Resumes exactly what onForward or onCopy would have done had the permission been
                // granted up front.
                if (pendingOption==FileTransferOptions.GALLERY) {
                    pickerLaunched = true;
                    pickerLauncher.isInForeground();
                }
                else if (pendingOption==FileTransferOptions.CAMERA) {
                    launchCamera();
                }
            }
            else {
                // shouldShowRequestPermissionRationale returns false after the user chose not to
                // be asked again. Only then is a SelectionBox shown, handled by
                // FilePickerSelectionBoxListener; otherwise a denial does nothing.
                if (!shouldShowRequestPermissionRationale(pendingOption.getRequiredPermission())) {

                    SelectionBox.show(this,
                            getString(R.string.global_alert_title_gallery_permission),
                            getString(R.string.global_alert_gallery_permission),
                            getString(R.string.global_uicontrol_jump),
                            getString(R.string.global_uicontrol_not_now), new FilePickerSelectionBoxListener(this));
                }
            }
        }
    }
}
