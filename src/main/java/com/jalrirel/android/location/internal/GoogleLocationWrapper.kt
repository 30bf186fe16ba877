/*
 * Wraps the fused location provider's last known location behind an interface. It returns null
 * instead of a location when the location permission is missing or the call throws a
 * SecurityException.
 */
package com.jalrirel.android.location.internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.jalrirel.android.extensions.await
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.permission.PermissionStrings
import com.google.android.gms.location.LocationServices

/**
 * Provides access to the Google Services location libraries.
 */
interface GoogleLocationWrapper {
    suspend fun getLastLocation(): Location?

    class Impl(private val applicationContext: Context, private val permissionChecker: PermissionChecker) : GoogleLocationWrapper {

        @SuppressLint("MissingPermission")
        override suspend fun getLastLocation(): Location? {
            return try {
                // The permission is checked first, so the fused provider is only queried when it
                // is granted; this is why the MissingPermission lint warning is suppressed.
                if (hasLocationPermission(permissionChecker).not()) null
                else LocationServices.getFusedLocationProviderClient(applicationContext)
                    .lastLocation
                    .await()
            } catch (securityException: SecurityException) {
                // This is still reached if the permission is revoked after the check, and callers
                // get the same null as for no known location.
                null
            }
        }

        fun hasLocationPermission(permissionChecker: PermissionChecker): Boolean =
            permissionChecker.hasPermission(PermissionStrings.location)
    }
}
