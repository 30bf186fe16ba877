/*
 * Builds a classic Bluetooth sensor from a search result only when the device matches a known
 * sensor model, returning null otherwise, and passes the given RSSI stream through to the sensor
 * unchanged.
 */
package com.jalrirel.android.sensor.bluetooth.classic

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.SensorModelMatcher
import com.jalrirel.android.sensor.bluetooth.ConnectStrategy
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensor.bluetooth.SearchStrategy
import io.reactivex.Flowable

class ClassicConnectStrategy(
    private val sensorModelMatcher: SensorModelMatcher,
    private val logger: Logger
) : ConnectStrategy {
    override fun createHardwareSensor(
        searchResult: SearchStrategy.SearchResult,
        rssiStream: Flowable<Short>
    ): HardwareSensor? {
        val device = searchResult.device
        val model = sensorModelMatcher.find(searchResult.device) ?: return null

        return ClassicHardwareSensor(device, model, rssiStream, logger)
    }
}
