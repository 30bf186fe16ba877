package com.jalrirel.android.location.internal

import android.content.Context
import android.location.Location
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.location.AppLocationClient.LocationException
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.permission.PermissionStrings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * The device's location through Google Play services: no permission gives NoPermission; with
 * location turned off, the settings check's resolvable exception comes back as NotConnected.
 */
internal class AppLocationClientImpl(
    private val context: Context,
    private val permissionChecker: PermissionChecker,
    private val googleLocationWrapper: GoogleLocationWrapper,
) : AppLocationClient {

    override suspend fun getCurrentLocation(): LatLng {
        val location = lastLocation()
        return LatLng(location.latitude, location.longitude)
    }

    override fun streamLocation(): Flow<Location> = flow { emit(lastLocation()) }

    private suspend fun lastLocation(): Location {
        if (!permissionChecker.hasPermission(PermissionStrings.location)) throw LocationException.NoPermission
        googleLocationWrapper.getLastLocation()?.let { return it }
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000).build())
            .build()
        try {
            LocationServices.getSettingsClient(context).checkLocationSettings(request).await()
        } catch (resolvable: ResolvableApiException) {
            throw LocationException.NotConnected(resolvable)
        }
        // location is on but no fix is known yet: the same as no location
        throw LocationException.NoPermission
    }
}
