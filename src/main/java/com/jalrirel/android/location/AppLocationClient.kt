/*
 * Declares how app code gets one current position as a LatLng or a stream of Location updates,
 * with failures reported through the sealed LocationException so callers can match each case.
 */
package com.jalrirel.android.location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import android.location.Location
import kotlinx.coroutines.flow.Flow

public interface AppLocationClient {
    @Throws(LocationException::class)
    public suspend fun getCurrentLocation(): LatLng

    /** Location updates while collected; throws [LocationException] when they cannot be had. */
    public fun streamLocation(): Flow<Location>

    public sealed class LocationException : Exception() {
        public data object NoPermission : LocationException()
        // The resolvable is nullable, so callers must also handle a NotConnected that carries
        // nothing to resolve.
        public class NotConnected(public val resolvable: ResolvableApiException?) : LocationException()
    }
}
