/*
 * Keeps a persisted list of ApiSensor under one key, reading and rewriting the whole list on each
 * call.
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.persistence.PersistenceService

internal class ApiSensorStorage(private val persistenceService: PersistenceService) {

  private fun getStorage(): List<ApiSensor> {
    return persistenceService.getList(SENSOR_MIGRATION_STORAGE_KEY, ApiSensor::class.java) ?: emptyList()
  }

  private fun setStorage(value: List<ApiSensor>) {
    persistenceService.setList(SENSOR_MIGRATION_STORAGE_KEY, value, ApiSensor::class.java)
  }

  fun clear() {
    setStorage(emptyList())
    persistenceService.clearKey(SENSOR_MIGRATION_STORAGE_KEY)
  }

  /**
   * Drops any stored sensor with the same id before appending, so the list keeps at most one entry
   * per id.
   */
  fun reportNewSensor(apiSensor: ApiSensor) {
    setStorage(
        getStorage()
            .filter { it.id != apiSensor.id }
            .plus(apiSensor),
    )
  }

  /**
   * A stored sensor whose macAddress is null never matches, because the argument cannot be null.
   */
  fun sensorExists(macAddress: String): Boolean = getStorage().any { it.macAddress == macAddress }

  companion object {
    const val SENSOR_MIGRATION_STORAGE_KEY = "SENSOR_MIGRATION_STORAGE_KEY"
  }
}
