package com.fennenex.browser.permissions;

/**
 * Callback invoked once a permission request resolves, whether granted or denied.
 */
public interface PermissionGranted {
    /**
     * This method gets called when a permission is granted, or the request for said permission is denied
     * @param permission The permission granted
     * @param didUserAccept If the user accepted the permission
     */
    void permissionGranted(String permission, boolean didUserAccept);
}
