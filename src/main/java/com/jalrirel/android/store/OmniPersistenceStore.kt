/*
 * Caches OmniInstruction lists per SensorType through PersistenceService, one key per sensor. The
 * fragment overload turns each fetched cache fragment into a sensor and instruction list and hands
 * it to the typed overload. getCachedBeforeVehicle reads back by the same key.
 */
package com.jalrirel.android.store

import com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment
import com.jalrirel.android.models.OmniInstruction
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.models.toInstruction
import com.jalrirel.android.models.toInternal
import com.jalrirel.android.persistence.PersistenceService

class OmniPersistenceStore(
    private val persistenceService: PersistenceService,
) {
    /**
     * Key depends on the sensor's name, e.g. a type named X gives "BEFORE_VEHICLE_COMMANDS_KEY_X".
     */
    private fun getKey(sensorContext: SensorType) = "BEFORE_VEHICLE_COMMANDS_KEY_${sensorContext.name}"

    /**
     * Replaces the whole stored list for that sensor.
     */
    fun cacheBeforeVehicle(
        sensorType: SensorType,
        instructions: List<OmniInstruction>,
    ) = persistenceService.setList(getKey(sensorType), instructions, OmniInstruction::class.java)

    fun cacheBeforeVehicle(cache: List<BeforeVehicleCacheFragment>) {
        // Fragments whose sensorContext maps to null are skipped; a later fragment for the same
        // sensor overwrites an earlier one, and instruction order is kept.
        cache.forEach { fragment ->
            fragment.sensorContext.toInternal()?.let { sensor ->
                val instructions = fragment.beforeVehicle.map { it.omniInstructionFragment.toInstruction() }
                cacheBeforeVehicle(sensor, instructions)
            }
        }
    }

    /**
     * Missing and empty caches both come back as an empty list.
     */
    fun getCachedBeforeVehicle(sensorType: SensorType) =
        persistenceService.getList(getKey(sensorType), OmniInstruction::class.java) ?: emptyList()

    companion object
}
