package com.jalrirel.android.apisensor

/**
 * Sensors are addressed by macAddress when renamed or removed.
 */
interface ApiSensorRepository {
    fun getSensors(): List<LocalSensor>

    /**
     * The user's sensors that the server knows (the background scan's search and the in-vehicle
     * listener's check ask for them).
     */
    suspend fun getSensors(userId: Int, deviceUniqueId: String): SensorRepoResult<List<ApiSensor>>

    fun addSensor(localSensor: LocalSensor)

    fun renameSensor(macAddress: String, name: String?)

    fun removeSensor(macAddress: String)
}
