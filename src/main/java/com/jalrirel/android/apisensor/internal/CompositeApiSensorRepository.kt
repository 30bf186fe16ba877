package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor

/**
 * Every operation goes straight to local storage, so changes persist only on this device.
 */
internal class CompositeApiSensorRepository(
    private val localStorage: LocalSensorStorage
) : ApiSensorRepository {

    override fun addSensor(localSensor: LocalSensor) {
        localStorage.reportNewSensor(localSensor)
    }

    override fun getSensors(): List<LocalSensor> {
        return localStorage.getStoredSensors()
    }

    override fun removeSensor(macAddress: String) {
        localStorage.reportSensorDeleted(macAddress)
    }

    /**
     * Throws NoSuchElementException from storage when no sensor has this MAC address.
     */
    override fun renameSensor(macAddress: String, name: String?) {
        localStorage.renameSensor(macAddress = macAddress, name = name)
    }
}
