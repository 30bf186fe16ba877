/*
 * Suspend lookups of a SensorLastSeen record, by vehicle VIN or by sensor id.
 */
package com.jalrirel.android.sensor.api

import com.jalrirel.android.sensor.models.SensorLastSeen

interface LastSeenRepository {

    suspend fun getLastSeenForVehicle(vehicleVin: String): SensorRepoResult<SensorLastSeen>
    suspend fun getLastSeenForSensor(sensorId: Int): SensorRepoResult<SensorLastSeen>
}
