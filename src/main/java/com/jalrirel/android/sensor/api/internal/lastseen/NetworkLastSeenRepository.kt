/*
 * Fetches a sensor's last-seen record from the remote API, by device id or by vehicle VIN, and
 * wraps it in a SensorRepoResult tagged with the API source. Only NetworkException is caught and
 * turned into an Unsuccessful.Error; any other exception propagates to the caller.
 */
package com.jalrirel.android.sensor.api.internal.lastseen

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.api.LastSeenRepository
import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.api.SensorRepoResult.Source.API
import com.jalrirel.android.sensor.api.SensorRepoResult.Unsuccessful
import com.jalrirel.android.sensor.api.internal.SensorsApi
import com.jalrirel.android.sensor.api.internal.successOrNoneFound
import com.jalrirel.android.sensor.models.SensorLastSeen
import kotlinx.coroutines.rx2.await

internal class NetworkLastSeenRepository(
    private val api: SensorsApi,
    private val logger: Logger
) : LastSeenRepository {

    override suspend fun getLastSeenForSensor(deviceId: Int): SensorRepoResult<SensorLastSeen> {
        return try {
            // await suspends until the Rx call completes and rethrows its failure. Only the first
            // element of data is used, and an empty list passes null to successOrNoneFound.
            api.getLastSeenForSensor(deviceId).await().data.firstOrNull().successOrNoneFound(source = API)
        } catch (exception: NetworkException) {
            logger.e(exception, "error while trying to fetch sensor last seen by sensor id", deviceId)
            Unsuccessful.Error(exception = exception)
        }
    }

    override suspend fun getLastSeenForVehicle(vin: String): SensorRepoResult<SensorLastSeen> {
        return try {
            // Same mapping and error handling as the sensor-id lookup, keyed by VIN instead.
            api.getLastSeenForVin(vin).await().data.firstOrNull().successOrNoneFound(source = API)
        } catch (exception: NetworkException) {
            logger.e(exception, "error while trying to fetch last seen for vehicle", vin)
            Unsuccessful.Error(exception = exception)
        }
    }
}
