/*
 * Matches only results whose software sensor id equals sensorId; a result without a software
 * sensor never matches, because its null id compares unequal.
 */
package com.jalrirel.android.sensor.sensorsearch

class SpecificSensorSelector(val sensorId: Int) : SensorSelector {
  override suspend fun selectImmediately(result: SensorSearch.SensorResult) =
    result.apiSensor?.id == sensorId

  override suspend fun selectSensorFromResults(list: List<SensorSearch.SensorResult>) =
    list.firstOrNull { it.apiSensor?.id == sensorId }
}
