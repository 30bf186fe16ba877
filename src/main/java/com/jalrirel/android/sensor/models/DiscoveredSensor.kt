/*
 * Holds a sensor found by scanning: its name, address and signal strength.
 */
package com.jalrirel.android.sensor.models

data class DiscoveredSensor(
    private val name: String,
    val address: String,
    val rssi: Short
)
