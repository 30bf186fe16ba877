/*
 * Looks up the postal code of the device's last known GPS position. The public method returns null
 * when the location permission is missing or there is no last fix. Otherwise it passes the
 * coordinates to the geocoder, asking for up to three addresses. The first address that has a
 * postal code supplies the result, and a geocoder I/O failure also yields null.
 */
package com.jalrirel.android.utils

import android.annotation.SuppressLint
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.permission.PermissionStrings

import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

interface ZipCodeUtil {
    suspend fun getCurrentZipCode(): String?

    class LocationManagerImpl(
        private val permissionChecker: PermissionChecker,
        private val locationManager: LocationManager,
        private val geocoder: Geocoder,
        private val logger: Logger
    ) : ZipCodeUtil {

        // The caller checks the location permission before this runs, hence the suppressed lint
        // warning.
        @SuppressLint("MissingPermission")
        private fun getCurrentLocation(): Location? {
            return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }

        private suspend fun getZipCode(
            location: Location,
            geocoder: Geocoder
        ): String? {
            return getZipFromLocationSafe(
                geocoder = geocoder,
                latitude = location.latitude,
                longitude = location.longitude
            )
        }

        private suspend fun getZipFromLocationSafe(
            geocoder: Geocoder,
            latitude: Double,
            longitude: Double
        ): String? {
            // The blocking geocoder call runs on the calling thread inside this block. The
            // continuation is resumed before the block returns, so the call does not actually
            // suspend.
            return suspendCancellableCoroutine { continuation ->
                try {
                    val addresses = geocoder.getFromLocation(latitude, longitude, 3)
                    // Example: if the first address has no postal code and the second has one, the
                    // second's code is returned. A null or empty list gives null.
                    val zipCode = addresses?.firstOrNull { it.postalCode != null }?.postalCode
                    continuation.resume(zipCode)
                } catch (e: IOException) {
                    continuation.resume(null)
                }
            }
        }

        private fun noLocationPermissions(checker: PermissionChecker): Boolean {
            return !checker.hasPermission(PermissionStrings.location)
        }

        override suspend fun getCurrentZipCode(): String? {
            if (noLocationPermissions(checker = permissionChecker)) {
                return null
            }
            val currentLocation = getCurrentLocation() ?: return null
            return getZipCode(location = currentLocation, geocoder = geocoder)
        }

        companion object
    }
}
