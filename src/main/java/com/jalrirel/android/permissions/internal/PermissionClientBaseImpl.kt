/*
 * Checks permissions against the application context and turns the AndroidX permission-request
 * contracts into launchers that pass their result straight to the caller's callback. The launcher
 * methods only register; the request happens when the returned launcher's launch is called with
 * the permission string or array, and the result arrives later through the callback.
 */
package com.jalrirel.android.permissions.internal

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.jalrirel.android.permissions.PermissionClient

internal class PermissionClientBaseImpl(
    private val applicationContext: Context,
) : PermissionClient {

    override fun hasPermission(permissionString: String): Boolean {
        // Any result other than PERMISSION_GRANTED, including PERMISSION_DENIED, gives false.
        return applicationContext.checkSelfPermission(permissionString) == PackageManager.PERMISSION_GRANTED
    }

    override fun getSinglePermissionLauncher(
        caller: ActivityResultCaller,
        permission: String,
        onComplete: (Boolean) -> Unit,
    ): ActivityResultLauncher<String> {
        // AndroidX requires registration before the caller reaches STARTED. The callback gets true
        // only if the user granted the permission.
        return caller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { didAccept ->
            onComplete(didAccept)
        }
    }

    override fun getMultiplePermissionsLauncher(
        caller: ActivityResultCaller,
        permissions: List<String>,
        onComplete: (Map<String, Boolean>) -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        // The result map is keyed by each permission string passed to launch, with true for each
        // one granted.
        return caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { acceptanceMap ->
            onComplete(acceptanceMap)
        }
    }
}
