/*
 * Answers permission checks straight from the Context, with no tracking.
 */
package com.jalrirel.android.permissions.internal

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.jalrirel.android.permissions.PermissionChecker

class DefaultPermissionChecker() : PermissionChecker {

    /**
     * Only PERMISSION_GRANTED yields true; any other result is false.
     */
    override fun hasPermission(
        context: Context,
        permissionString: String
    ) = context.checkSelfPermission(permissionString) == PERMISSION_GRANTED
}
