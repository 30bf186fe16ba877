/*
 * Wraps another PermissionClient and reports every permission check and every request result to a
 * PermissionTracker. Calls, return values and results pass through unchanged. The tracker is
 * called after the wrapped client produces a value and before that value reaches the caller's
 * callback or return.
 */
package com.jalrirel.android.permissions.internal

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.jalrirel.android.permissions.PermissionClient

internal class PermissionClientTrackingDecorator(
    private val wrapped: PermissionClient,
    private val permissionTracker: PermissionTracker,
) : PermissionClient {

    override fun hasPermission(permissionString: String): Boolean {
        // The wrapped client is asked first so the tracker records the real outcome.
        val hasPermission = wrapped.hasPermission(permissionString)

        permissionTracker.checkedHasPermission(
            permissionString = permissionString,
            hasPermission = hasPermission
        )

        return hasPermission
    }

    override fun getSinglePermissionLauncher(
        caller: ActivityResultCaller,
        permission: String,
        onComplete: (Boolean) -> Unit,
    ): ActivityResultLauncher<String> {

        // The tracker records the permission captured when the launcher was created, not the
        // string later given to launch.
        return wrapped.getSinglePermissionLauncher(caller, permission) { didAccept ->

            permissionTracker.askedForSinglePermission(
                permissionString = permission,
                didAccept = didAccept
            )

            onComplete(didAccept)
        }
    }

    override fun getMultiplePermissionsLauncher(
        caller: ActivityResultCaller,
        permissions: List<String>,
        onComplete: (Map<String, Boolean>) -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        return wrapped.getMultiplePermissionsLauncher(caller, permissions) {
            // The full per-permission map is recorded as delivered, before onComplete sees it.
            permissionTracker.askedForMultiplePermissions(it)
            onComplete(it)
        }
    }
}
