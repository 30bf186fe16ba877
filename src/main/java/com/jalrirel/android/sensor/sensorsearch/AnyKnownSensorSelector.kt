/*
 * Accepts any result that has a matched software sensor, either as soon as it arrives or as the
 * first one in the collected list.
 */
package com.jalrirel.android.sensor.sensorsearch

internal object AnyKnownSensorSelector : SensorSelector {
    override suspend fun selectImmediately(result: SensorSearch.SensorResult) = result.apiSensor != null

    override suspend fun selectSensorFromResults(
        list: List<SensorSearch.SensorResult>,
    ): SensorSearch.SensorResult? = list.firstOrNull { it.apiSensor != null }
}
