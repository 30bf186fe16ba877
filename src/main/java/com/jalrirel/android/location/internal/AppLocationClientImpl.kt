package com.jalrirel.android.location.internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.location.AppLocationClient.LocationException
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.permission.PermissionStrings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * The device's location through Google Play services: no permission gives NoPermission; with
 * location turned off, the settings check's resolvable exception comes back as NotConnected (with
 * none when the settings cannot be changed).
 */
internal class AppLocationClientImpl(
    private val context: Context,
    private val permissionChecker: PermissionChecker,
    private val googleLocationWrapper: GoogleLocationWrapper,
) : AppLocationClient {

    private val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000).build()

    override suspend fun getCurrentLocation(): LatLng {
        checkPermission()
        val location = googleLocationWrapper.getLastLocation()
            // location is on but no fix is known yet: the same as no location
            ?: run { checkSettings(); throw LocationException.NotConnected(null) }
        return LatLng(location.latitude, location.longitude)
    }

    /** The last known fix, if any, then each new one until the collector stops. */
    @SuppressLint("MissingPermission") // checked first
    override fun streamLocation(): Flow<Location> = callbackFlow {
        checkPermission()
        checkSettings()
        googleLocationWrapper.getLastLocation()?.let { send(it) }
        val client = LocationServices.getFusedLocationProviderClient(context)
        val listener = LocationListener { trySend(it) }
        client.requestLocationUpdates(request, listener, Looper.getMainLooper()).await()
        awaitClose { client.removeLocationUpdates(listener) }
    }

    private fun checkPermission() {
        if (!permissionChecker.hasPermission(PermissionStrings.location)) throw LocationException.NoPermission
    }

    private suspend fun checkSettings() {
        val settings = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        try {
            LocationServices.getSettingsClient(context).checkLocationSettings(settings).await()
        } catch (resolvable: ResolvableApiException) {
            throw LocationException.NotConnected(resolvable)
        } catch (unavailable: ApiException) {
            throw LocationException.NotConnected(null)
        }
    }
}
