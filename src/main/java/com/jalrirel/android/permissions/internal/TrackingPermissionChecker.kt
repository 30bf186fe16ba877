/*
 * Decorates a PermissionChecker so every check is also reported as a status event, returning the
 * wrapped answer unchanged.
 */
package com.jalrirel.android.permissions.internal

import android.content.Context
import com.jalrirel.android.permissions.PermissionChecker

internal class TrackingPermissionChecker(
    private val wrapped: PermissionChecker,
    val tracker: PermissionTracker
) : PermissionChecker {

    /**
     * The tracker sees the same Boolean the caller gets.
     */
    override fun hasPermission(
        context: Context,
        permissionString: String
    ) = wrapped.hasPermission(context, permissionString)
        .also { hasPermission ->
            tracker.checkedHasPermission(permissionString, hasPermission)
        }
}
