package com.jalrirel.android.apisensor

/**
 * Sensors are addressed by macAddress when renamed or removed.
 */
interface ApiSensorRepository {
    fun getSensors(): List<LocalSensor>

    fun addSensor(localSensor: LocalSensor)

    fun renameSensor(macAddress: String, name: String?)

    fun removeSensor(macAddress: String)
}
