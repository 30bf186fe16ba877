/*
 * Implements the app's sensor repository by routing each call to one of two backends. The suspend
 * overload that takes a user id and device id goes to the network repository. Adding, listing,
 * removing and renaming go to local storage.
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor

/**
 * Every operation but the server's sensor list goes straight to local storage, so changes persist
 * only on this device.
 */
internal class CompositeApiSensorRepository(
    private val localStorage: LocalSensorStorage,
    private val network: NetworkApiSensorRepository,
) : ApiSensorRepository {

    override fun addSensor(localSensor: LocalSensor) {
        localStorage.reportNewSensor(localSensor)
    }

    override fun getSensors(): List<LocalSensor> {
        return localStorage.getStoredSensors()
    }

    override suspend fun getSensors(userId: Int, deviceUniqueId: String) = network.getSensors(userId, deviceUniqueId)

    override fun removeSensor(macAddress: String) {
        localStorage.reportSensorDeleted(macAddress)
    }

    /**
     * A MAC address that isn't stored makes local storage throw NoSuchElementException, and this
     * method doesn't catch it.
     */
    override fun renameSensor(macAddress: String, name: String?) {
        localStorage.renameSensor(macAddress = macAddress, name = name)
    }
}
