/*
 * Keeps the locally known sensors as one list under a single persistence key. Each write reads the
 * whole list, filters or extends it in memory, and writes the whole list back. Entries are treated
 * as unique by MAC address.
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.persistence.PersistenceService

internal class LocalSensorStorage(private val persistenceService: PersistenceService) {

    companion object {
        private const val LOCAL_SENSOR_STORAGE_KEY = "LOCAL_SENSOR_STORAGE_KEY"
    }

    /**
     * Returns an empty list when nothing has been saved under the key yet.
     */
    private fun getStorage(): List<LocalSensor> =
        persistenceService.getList(
            key = LOCAL_SENSOR_STORAGE_KEY,
            elementClazz = LocalSensor::class.java
        ) ?: listOf()

    private fun setStorage(value: List<LocalSensor>) =
        persistenceService.setList(
            key = LOCAL_SENSOR_STORAGE_KEY,
            list = value,
            elementClazz = LocalSensor::class.java
        )

    fun getStoredSensors(): List<LocalSensor> {
        return getStorage()
    }

    // Throws NoSuchElementException when no stored sensor has the given MAC address.
    fun renameSensor(macAddress: String, name: String?) {
        val sensor = getStorage().first { it.macAddress == macAddress }
        // Renaming goes through reportNewSensor, so the renamed sensor moves to the end. For
        // example, [A, B, C] with A renamed becomes [B, C, A'].
        reportNewSensor(sensor.copy(name = name))
    }

    // Replaces any stored sensor with the same MAC address and appends the new one.
    fun reportNewSensor(localSensor: LocalSensor) {
        // Filtering before appending keeps one entry per MAC address.
        val sensors = getStorage()
            .filterNot { it.macAddress == localSensor.macAddress }
            .plus(localSensor)
        setStorage(sensors)
    }

    /**
     * An unknown MAC address leaves the list as it was, but it is still written back.
     */
    fun reportSensorDeleted(macAddress: String) {
        val sensors = getStorage()
            .filterNot { it.macAddress == macAddress }
        setStorage(sensors)
    }
}
