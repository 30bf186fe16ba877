/*
 * Abstracts runtime permission requests. It provides launchers registered with an
 * ActivityResultCaller plus a direct check. Single requests report one Boolean, and multiple
 * requests report a map from each permission to whether it was granted.
 */
package com.jalrirel.android.permissions

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

interface PermissionClient {
    fun getSinglePermissionLauncher(caller: ActivityResultCaller, permission: String, onComplete: (Boolean) -> Unit): ActivityResultLauncher<String>
    fun getMultiplePermissionsLauncher(caller: ActivityResultCaller, permissions: List<String>, onComplete: (Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>>
    fun hasPermission(permissionString: String): Boolean
}
