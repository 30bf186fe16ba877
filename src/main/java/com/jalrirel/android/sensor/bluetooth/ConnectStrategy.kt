/*
 * Turns a search result and its RSSI stream into a sensor, or null.
 */
package com.jalrirel.android.sensor.bluetooth

import io.reactivex.Flowable

interface ConnectStrategy {
    fun createHardwareSensor(searchResult: SearchStrategy.SearchResult, rssiStream: Flowable<Short>): HardwareSensor?
}
