/*
 * Collects location updates from the implementer's locationClient and passes each one to a
 * caller-supplied receiver, suspending until the stream ends or fails. A LocationException stops
 * collection and becomes one of three implementer callbacks: missing permission, a resolvable
 * settings problem, or settings that cannot be resolved.
 */
package com.jalrirel.android.gaugesbase

import android.annotation.SuppressLint
import android.location.Location
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.location.AppLocationClient.LocationException
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.flow.collect

interface GpsStreamHelper {
    @SuppressLint("MissingPermission")
    suspend fun beginStreamingLocationData(receiver: (Location) -> Unit) {
        try {
            locationClient
                .streamLocation()
                .collect { receiver(it) }
        } catch (exception: LocationException) {
            when (exception) {
                LocationException.NoPermission -> onNoLocationPermissions()
                is LocationException.NotConnected ->
                    exception.resolvable?.let { startGpsPermissionsResolution(it) } ?: onSettingsUnavailable()
            }
        }
    }

    fun onSettingsUnavailable()
    fun onNoLocationPermissions()
    fun startGpsPermissionsResolution(resolvable: ResolvableApiException)

    val locationClient: AppLocationClient
}
