/*
 * Public entry points for checking and requesting location and Bluetooth scan permissions, each
 * logging its outcome to Mixpanel. The check functions pass permissions to checkPermission, which
 * queries the system and records a status event. The request functions suspend on a launcher built
 * from an ActivityResultCaller, then log the combined answer through requestPermission. The
 * single-permission path instead wraps a coroutine launcher in
 * TrackingSinglePermissionContractLauncher, with a tracker made from the Mixpanel instance.
 */
package com.jalrirel.android.permissions

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.getCoroutineContractLauncher
import com.jalrirel.android.permissions.internal.TrackingSinglePermissionContractLauncher
import com.jalrirel.android.permissions.internal.toPermissionTracker
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.internal.LaunchesPermissionRequestsImpl
import com.jalrirel.android.permissions.internal.allBluetoothPermissions
import com.jalrirel.android.permissions.internal.checkPermission
import com.jalrirel.android.permissions.internal.coarseLocationPermissionString
import com.jalrirel.android.permissions.internal.fineLocationPermissionString
import com.jalrirel.android.permissions.internal.locationPermissions
import com.jalrirel.android.permissions.internal.requestPermission

/**
 * any stops at the first granted permission, so when fine location is granted, coarse is never
 * checked and only one status event is logged.
 */
public fun Context.hasLocationPermissions(mixpanel: Mixpanel): Boolean {
    // Returns true if either fine or coarse OR'd together
    return locationPermissions.any { checkPermission(it, mixpanel) }
}

/**
 * Returns true if all scan permissions are granted: fine location before Android API 31,
 * bluetooth connect and scan from API 31 on.
 */
public fun Context.hasScanPermissions(mixpanel: Mixpanel): Boolean {
    // all stops at the first denied permission, so the permissions after it are neither checked
    // nor logged.
    return allBluetoothPermissions.all { checkPermission(it, mixpanel) }
}

/**
 * The returned launcher sends a one-item list to the single-permission contract and any other list
 * to the multiple-permissions contract.
 */
public fun ActivityResultCaller.permissionLauncher(): LaunchesActivityResultContracts<List<String>, Boolean> {
    return LaunchesPermissionRequestsImpl(this)
}

/**
 * Requests both the fine and the coarse location permission.
 */
public suspend fun LaunchesActivityResultContracts<List<String>, Boolean>.requestLocationPermissions(
    mixpanel: Mixpanel
) : Boolean {
    // This returns true only if both are granted, because the multiple-permissions result requires
    // every value to be true. The event names both permissions in one comma-joined string.
    return requestPermission(listOf(fineLocationPermissionString, coarseLocationPermissionString), mixpanel)
}

public suspend fun LaunchesActivityResultContracts<List<String>, Boolean>.requestScanPermissions(
    mixpanel: Mixpanel
) : Boolean {
    // On API 31 and later this asks for connect and scan together. Before that it asks only for
    // fine location, which takes the single-permission path.
    return requestPermission(allBluetoothPermissions, mixpanel)
}

/**
 * A launcher for the fine location permission whose answers are tracked in Mixpanel.
 */
public fun ActivityResultCaller.getLocationPermissionsLauncher(mixpanel: Mixpanel): CoroutineContractLauncher<String, Boolean> =
    TrackingSinglePermissionContractLauncher(
        getCoroutineContractLauncher(ActivityResultContracts.RequestPermission()),
        mixpanel.toPermissionTracker(),
    )

/**
 * Asks only for fine location, unlike requestLocationPermissions, which asks for both fine and
 * coarse.
 */
public suspend fun CoroutineContractLauncher<String, Boolean>.requestLocationPermission(): Boolean =
    launch(fineLocationPermissionString)
