/*
 * Collects the location flow from locationClient and hands each Location to onDataReceived until
 * the flow ends or fails. A LocationException becomes one of the three callbacks the implementer
 * supplies: no permission, settings unavailable when no resolvable is attached, or a resolution to
 * start. Any other LocationException ends the stream with no callback.
 */
package com.jalrirel.android.livegauges.helpers

import android.annotation.SuppressLint
import android.location.Location
import com.jalrirel.android.location.AppLocationClient
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.flow.collect

interface GpsStreamHelper {
    val locationClient: AppLocationClient

    fun onNoLocationPermissions()
    fun onSettingsUnavailable()
    fun startGpsPermissionsResolution(it: ResolvableApiException)

    @SuppressLint("MissingPermission")
    suspend fun beginStreamingLocationData(
        onDataReceived: (Location) -> Unit,
    ) {
        try {
            locationClient.streamLocation().collect { onDataReceived(it) }
        } catch (locationException: AppLocationClient.LocationException) {
            if (locationException == AppLocationClient.LocationException.NoPermission) {
                onNoLocationPermissions()
            } else if (locationException is AppLocationClient.LocationException.NotConnected) {
                val resolvable = locationException.resolvable
                if (resolvable == null) {
                    onSettingsUnavailable()
                } else {
                    startGpsPermissionsResolution(resolvable)
                }
            }
        }
    }
}
