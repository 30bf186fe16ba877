/*
 * Suspend operations to list, add, delete and rename sensors. Listing is scoped to a user id and a
 * device id, and every call wraps its outcome in a SensorRepoResult.
 */
package com.jalrirel.android.sensor.api

import com.jalrirel.android.sensor.models.CreateSensorRequest
import com.jalrirel.android.sensor.models.Sensor

interface SensorRepository {

    suspend fun getSensors(userId: Int, deviceId: String): SensorRepoResult<List<Sensor>>
    suspend fun addSensor(requestModel: CreateSensorRequest): SensorRepoResult<Sensor>
    suspend fun removeSensor(sensorId: Int): SensorRepoResult<Sensor>
    suspend fun renameSensor(sensorId: Int, newName: String): SensorRepoResult<Sensor>
}
