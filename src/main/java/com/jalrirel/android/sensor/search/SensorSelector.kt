package com.jalrirel.android.sensor.search

interface SensorSelector {
    /**
     * @return true if this sensor should be connected to immediately
     */
    suspend fun selectImmediately(result: SensorSearch.SensorResult): Boolean
    /**
     * Picks one result from a list. Null means none is acceptable.
     */
    suspend fun selectSensorFromResults(list: List<SensorSearch.SensorResult>): SensorSearch.SensorResult?
}
