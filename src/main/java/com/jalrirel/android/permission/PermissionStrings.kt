/*
 * Holds the permission names the app requests; location means fine location access.
 */
package com.jalrirel.android.permission

import android.Manifest

object PermissionStrings {
    val location: String
        get() = Manifest.permission.ACCESS_FINE_LOCATION
}
