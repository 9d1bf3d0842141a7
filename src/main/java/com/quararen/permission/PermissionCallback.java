package com.quararen.permission;

/**
 * Result of PermissionHelper.request: onGranted once every permission is granted, otherwise
 * onDenied with the first denied permission and a text to show the user.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied(String permission, String tips) {
    }
}
