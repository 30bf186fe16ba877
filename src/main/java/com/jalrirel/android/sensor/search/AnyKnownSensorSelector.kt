/*
 * Picks any result with a non-null software sensor, either at once or as the first such entry in a
 * list.
 */
package com.jalrirel.android.sensor.search

object AnyKnownSensorSelector : SensorSelector {
    override suspend fun selectImmediately(result: SensorSearch.SensorResult): Boolean = result.sensor != null
    override suspend fun selectSensorFromResults(list: List<SensorSearch.SensorResult>): SensorSearch.SensorResult? {
        return list.find { it.sensor != null }
    }
}
