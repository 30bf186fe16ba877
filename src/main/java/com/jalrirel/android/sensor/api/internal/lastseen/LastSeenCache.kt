/*
 * Keeps last-seen records in an in-memory list for the life of the instance and answers lookups
 * with the newest matching record, tagged with the CACHE source.
 */
package com.jalrirel.android.sensor.api.internal.lastseen

import com.jalrirel.android.sensor.api.LastSeenRepository
import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.api.internal.successOrNoneFound
import com.jalrirel.android.sensor.models.SensorLastSeen

internal class LastSeenCache: LastSeenRepository {

    /**
     * Records are only appended, so several entries for the same sensor can coexist; lookups take
     * the one with the largest lastSeenAt, shadowing older ones.
     */
    private val cache = mutableListOf<SensorLastSeen>()

    override suspend fun getLastSeenForSensor(sensorId: Int): SensorRepoResult<SensorLastSeen> {
        val storedSuccessfulLastSeen = cache
            .filter { it.sensorId == sensorId }
            .maxByOrNull { it.lastSeenAt }

        return storedSuccessfulLastSeen.successOrNoneFound(SensorRepoResult.Source.CACHE)
    }

    override suspend fun getLastSeenForVehicle(vin: String): SensorRepoResult<SensorLastSeen> {
        val storedSuccessfulLastSeen = cache
            .filter { it.vin == vin }
            .maxByOrNull { it.lastSeenAt }

        return storedSuccessfulLastSeen.successOrNoneFound(SensorRepoResult.Source.CACHE)
    }

    fun reportSensorLastSeen(sensorLastSeen: SensorLastSeen) {
        cache.add(sensorLastSeen)
    }

}
