package com.jalrirel.android.permissions

import androidx.activity.result.c_2
import androidx.activity.result.d_2

/**
 * Callbacks get grant results: a Boolean for one permission, or a map keyed by permission for
 * several.
 */
interface PermissionClient {
    fun getSinglePermissionLauncher(caller: c_2, permission: String, onComplete: (Boolean) -> Unit): d_2<String>
    fun getMultiplePermissionsLauncher(caller: c_2, permissions: List<String>, onComplete: (Map<String, Boolean>) -> Unit): d_2<Array<String>>
    fun hasPermission(permissionString: String): Boolean
}
