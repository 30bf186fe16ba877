/*
 * Classifies a runtime permission as GRANTED, DENIED or NEVER for an activity. It first decides,
 * branching on SDK level, whether a rationale should be shown. A true answer maps to DENIED, and a
 * false one becomes GRANTED or NEVER depending on the current grant.
 */
package com.jalrirel.android.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.core.content.ContextCompat

import java.lang.reflect.InvocationTargetException

fun getPermissionStatus(
    activity: Activity,
    permission: String
): PermissionStatus {
    val shouldShowRequestPermissionRationale: Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(
                "android.permission.POST_NOTIFICATIONS",
                permission
            )
        ) {
            // Notification permission is not a runtime permission before Android 13, so no
            // rationale is reported there.
            false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            activity.shouldShowRequestPermissionRationale(permission)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            // On Android 12 the rationale is read from PackageManager by reflection; any
            // reflection failure falls back to the activity's own check.
            try {
                val packageManager = activity.application.packageManager
                PackageManager::class.java
                    .getMethod(
                        "shouldShowRequestPermissionRationale",
                        String::class.java
                    )
                    .invoke(packageManager, permission) as Boolean
            } catch (e: NoSuchMethodException) {
                activity.shouldShowRequestPermissionRationale(permission)
            } catch (e: InvocationTargetException) {
                activity.shouldShowRequestPermissionRationale(permission)
            } catch (e: IllegalAccessException) {
                activity.shouldShowRequestPermissionRationale(permission)
            }
        } else {
            activity.shouldShowRequestPermissionRationale(permission)
        }
    return when (shouldShowRequestPermissionRationale) {
        true -> PermissionStatus.DENIED
        // A false rationale covers both a granted permission and one never requested or
        // permanently refused, so the grant check tells them apart.
        false -> if (ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED) PermissionStatus.GRANTED else PermissionStatus.NEVER
    }
}
