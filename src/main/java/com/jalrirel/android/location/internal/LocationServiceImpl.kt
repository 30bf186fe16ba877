/*
 * Resolves the user's coordinate by first asking the Google wrapper for the device's last known
 * location. Only when that yields null does it fall back to a geo-IP lookup. The expected failures
 * on both paths give null rather than an exception.
 */
package com.jalrirel.android.location.internal

import android.annotation.SuppressLint
import android.location.Location
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.location.LocationService
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.models.Coordinate
import kotlinx.coroutines.rx2.await

class LocationServiceImpl(
    private val googleLocationWrapper: GoogleLocationWrapper,
    private val geoIpApi: GeoIpApi,
    private val logger: Logger,
) : LocationService {

    override suspend fun getLocation(): Coordinate? {
        return getRealLocation() ?: getGeoLocation()
    }

    @SuppressLint("MissingPermission")
    suspend fun getRealLocation(): Coordinate? {
        val locationValue = googleLocationWrapper.getLastLocation()
        return locationValue?.let { getCoordinate(it) }
    }

    /**
     * Only latitude and longitude are kept; the Location's other fields, such as accuracy and
     * altitude, are dropped.
     */
    fun getCoordinate(location: Location): Coordinate {
        return Coordinate(location.latitude, location.longitude)
    }

    suspend fun getGeoLocation(): Coordinate? {
        // Only ApiException and NetworkException are turned into a logged warning and a null
        // result; any other exception propagates to the caller of getLocation.
        return try {
            (geoIpApi.getMyLocation().await() as ApiResponse.Normal).data.coordinate
        } catch (t: ApiException) {
            logger.w(t, "problem loading geo-ip")
            null
        } catch (t: NetworkException) {
            logger.w(t, "problem loading geo-ip")
            null
        }
    }
}
