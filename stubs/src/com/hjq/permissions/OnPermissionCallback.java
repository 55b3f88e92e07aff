// Stand-in for the XXPermissions library (com.hjq.permissions), which no Maven registry serves.
// Result of a runtime-permission request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the ones granted; all: true when every requested permission is granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** permissions: the ones denied; doNotAskAgain: true when the system will no longer ask for some of them. */
    void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain);
}
