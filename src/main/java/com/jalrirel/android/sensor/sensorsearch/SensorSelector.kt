/*
 * Strategy by which a search accepts a result at once or picks one from all collected results.
 */
package com.jalrirel.android.sensor.sensorsearch

import com.jalrirel.android.sensor.sensorsearch.SensorSearch.SensorResult

interface SensorSelector {
  suspend fun selectImmediately(result: SensorResult): Boolean
  suspend fun selectSensorFromResults(list: List<SensorResult>): SensorResult?
}
