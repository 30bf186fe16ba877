package com.jalrirel.android.location

import com.jalrirel.android.models.Coordinate

/**
 * Callers must handle null, which means no location could be found.
 */
interface LocationService {

    /**
     * A way to get the location of the user.  Should try a few methods, may not always be
     * successful
     *
     * @return a [Coordinate] that includes latitude and longitude.  null if no location found
     */
    suspend fun getLocation(): Coordinate?
}
