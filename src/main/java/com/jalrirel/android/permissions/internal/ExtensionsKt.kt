/*
 * Wraps permission checks and requests so that each one also logs a Mixpanel event with the
 * permission string and the outcome.
 */
package com.jalrirel.android.permissions.internal

import android.content.Context
import android.content.pm.PackageManager
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.mixpanel.Mixpanel

// Returns true if permission is granted
public fun Context.checkPermission(permission: String, mixpanel: Mixpanel): Boolean {
    val hasPermission = hasPermission(permission)
    mixpanel.checkedHasPermission(permission, hasPermission)
    return hasPermission
}

private fun List<String>.commaSeparated(): String {
    // Turns a request list into one event property. For example, fine and coarse location become a
    // single string separated by ", ".
    return joinToString(", ")
}

public fun Context.hasPermission(permission: String): Boolean {
    return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

public suspend fun LaunchesActivityResultContracts<List<String>, Boolean>.requestPermission(
    permissions: List<String>,
    mixpanel: Mixpanel
) : Boolean {
    // Suspends until a result arrives, so the event is logged only after the answer. For several
    // permissions, the single Boolean covers them all.
    val result = launch(permissions)
    mixpanel.askedForPermission(permissions.commaSeparated(), result)
    return result
}
