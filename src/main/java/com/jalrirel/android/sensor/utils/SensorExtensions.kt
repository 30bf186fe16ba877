/*
 * Matches a hardware sensor to an API sensor when the address equals the MAC address.
 */
package com.jalrirel.android.sensor.utils

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.sensor.bluetooth.HardwareSensor

fun HardwareSensor.matches(apiSensor: ApiSensor) = address == apiSensor.macAddress
