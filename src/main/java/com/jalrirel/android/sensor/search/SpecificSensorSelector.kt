/*
 * Matches only results whose software sensor id equals sensorId, either at once or as the first
 * match in a list. A result with a null sensor never matches.
 */
package com.jalrirel.android.sensor.search

class SpecificSensorSelector(val sensorId: Int) : SensorSelector {
    override suspend fun selectImmediately(result: SensorSearch.SensorResult): Boolean = result.sensor?.id == sensorId

    override suspend fun selectSensorFromResults(list: List<SensorSearch.SensorResult>): SensorSearch.SensorResult? {
        return list.find { it.sensor?.id == sensorId }
    }
}
