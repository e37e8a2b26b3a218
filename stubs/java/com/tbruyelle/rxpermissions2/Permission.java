// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): only the calls this app makes.
package com.tbruyelle.rxpermissions2;

/**
 * The answer to a permission request.
 */
public class Permission {
    public final boolean granted;
    /** True when a refused permission may still be asked for again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
