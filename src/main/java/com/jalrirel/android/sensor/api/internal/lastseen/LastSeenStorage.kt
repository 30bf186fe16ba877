/*
 * Persists last-seen records as one list under the "sensors/last_seen" key of the persistence
 * service and answers lookups with the newest match, tagged with the STORAGE source. Every read
 * and write handles the whole list: reporting reads it, drops entries for the same sensor and
 * vehicle pair, and writes it back with one entry for that pair.
 */
package com.jalrirel.android.sensor.api.internal.lastseen

import com.jalrirel.android.sensor.api.LastSeenRepository
import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.api.internal.successOrNoneFound
import com.jalrirel.android.sensor.models.SensorLastSeen
import com.jalrirel.android.serialization.persistance.PersistenceService

internal class LastSeenStorage(
    private val persistenceService: PersistenceService
): LastSeenRepository {

    override suspend fun getLastSeenForSensor(sensorId: Int): SensorRepoResult<SensorLastSeen> {
        val storedinfo = getStorage()
        val storedSuccessfulLastSeen = storedinfo
            .filter { it.sensorId == sensorId }
            .maxByOrNull { it.lastSeenAt }

        return storedSuccessfulLastSeen.successOrNoneFound(SensorRepoResult.Source.STORAGE)
    }

    override suspend fun getLastSeenForVehicle(vin: String): SensorRepoResult<SensorLastSeen> {
        val storedinfo = getStorage()
        val storedSuccessfulLastSeen = storedinfo
            .filter { it.vin == vin }
            .maxByOrNull { it.lastSeenAt }

        return storedSuccessfulLastSeen.successOrNoneFound(SensorRepoResult.Source.STORAGE)
    }

    private fun getStorage(): List<SensorLastSeen> {
        return persistenceService.getList(
            "sensors/last_seen", SensorLastSeen::class.java
        ) ?: emptyList()
    }

    private fun setStorage(lastSeenInfos: List<SensorLastSeen>) {
        persistenceService.setList(
            "sensors/last_seen", lastSeenInfos, SensorLastSeen::class.java
        )
    }

    /**
     * For example, if the stored entry for a pair has lastSeenAt 200 and a report with 150
     * arrives, thisOrLatest keeps the 200 entry, so an older report never overwrites a newer one.
     */
    internal fun reportSensorLastSeen(sensorLastSeen: SensorLastSeen) {
        // It's either the latest value that is reported, or something already exists that needs
        // to be replaced
        setStorage(getStorage().filterNot { it.isSameComboAs(sensorLastSeen) }
            .plus(sensorLastSeen.thisOrLatest()))
    }

    private fun SensorLastSeen.isSameComboAs(sensorLastSeen: SensorLastSeen): Boolean {
        return sensorId == sensorLastSeen.sensorId && vin == sensorLastSeen.vin
    }

    /**
     * The error branch cannot be reached because this itself is in the list and matches its own
     * sensorId and vin.
     */
    private fun SensorLastSeen.thisOrLatest(): SensorLastSeen {
        return (getStorage() + this)
            .filter { it.isSameComboAs(this) }
            .maxByOrNull { it.lastSeenAt }
            ?: error("We just put a matching value in here!")
    }

    companion object

}
