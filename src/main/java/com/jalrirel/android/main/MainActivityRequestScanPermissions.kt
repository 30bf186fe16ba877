/*
 * Asks the activity's permission launcher for the scan permissions; the function takes no event
 * data.
 */
package com.jalrirel.android.main

import com.jalrirel.android.permissions.requestScanPermissions

internal suspend fun MainActivity.requestScanPermissionsFromEvent() {
    permissionLauncher.requestScanPermissions()
}
