/*
 * Reports whether the app holds a permission, treating every permission as granted on releases
 * before Android M.
 */
package com.jalrirel.android.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class PermissionChecker(private val applicationContext: Context) {
    private fun werePermissionsGrantedAtInstall(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    }

    fun hasPermission(permissionString: String): Boolean {
        // The short-circuit means releases before M never reach checkSelfPermission, which needs
        // API 23.
        return werePermissionsGrantedAtInstall()
                || hasPermission(applicationContext, permissionString)
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return context.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
}
