package com.jalrirel.android.permissions.internal

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityLauncherForContract

/**
 * Internally implements permission launcher...
 *   - using the multi-permissions flow as the default
 *   - only defaulting to singular for one permission request
 */
class LaunchesPermissionRequestsImpl(caller: ActivityResultCaller) :
    LaunchesActivityResultContracts<List<String>, Boolean> {
    private val singlePermissionLauncher = caller.activityLauncherForContract(ActivityResultContracts.RequestPermission())
    private val multiplePermissionsLauncher = caller.activityLauncherForContract(ActivityResultContracts.RequestMultiplePermissions())
    override suspend fun launch(input: List<String>): Boolean {
        // An empty list takes the else branch, where all() on an empty result map gives true.
        return when (input.size) {
            1 -> {
                singlePermissionLauncher.launch(input.firstOrNull() ?: return false) // if null, return false, should not happen (size not 0)
            }
            else -> multiplePermissionsLauncher.launch(input.toTypedArray()).values.all { it }
        }
    }
}
