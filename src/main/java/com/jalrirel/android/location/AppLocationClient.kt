package com.jalrirel.android.location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng

public interface AppLocationClient {
    @Throws(LocationException::class)
    public suspend fun getCurrentLocation(): LatLng

    /**
     * NotConnected carries the Play services exception so callers can start its resolution flow.
     */
    public sealed class LocationException : Exception() {
        public data object NoPermission : LocationException()
        public class NotConnected(public val resolvable: ResolvableApiException) : LocationException()
    }
}
