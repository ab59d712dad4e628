package com.ralvetro.crypttalk.enums;

import android.Manifest;

/**
 * Enum class of the possible file transfer options. Each option sets its required permission and permission request code.
 *
 */
public enum FileTransferOptions {

    GALLERY(Manifest.permission.READ_EXTERNAL_STORAGE, 1006),
    CAMERA(Manifest.permission.READ_EXTERNAL_STORAGE, 1006),
    /**
     * FILES uses the no-argument constructor. Its permission is an empty string, and its request
     * code stays at the int default of 0.
     */
    FILES();

    public String requiredPermission;
    public int permissionRequestCode;

    FileTransferOptions(String permission, int request) {
        this.requiredPermission = permission;
        this.permissionRequestCode = request;
    }

    public int getPermissionRequestCode(){
        return this.permissionRequestCode;
    }

    public String getRequiredPermission() {
        return this.requiredPermission;
    }

    FileTransferOptions() {
        this.requiredPermission = "";
    }

}
