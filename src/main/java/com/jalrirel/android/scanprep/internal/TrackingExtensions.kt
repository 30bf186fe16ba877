/*
 * Extension functions on Mixpanel, each recording one step of the sensor search and setup flow as
 * a named event. Where a sensor is involved, its MAC address is attached under a property key.
 */
package com.jalrirel.android.scanprep.internal

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

fun Mixpanel.trackSensorCreated(
    macAddress: String,
) {
    trackEvent("added a sensor") {
        put("sensor", macAddress)
    }
}

fun Mixpanel.trackSelectedExistingSensor(
    macAddress: String,
) {
    trackEvent("sensor search - user selected existing sensor") {
        put("sensor", macAddress)
    }
}

fun Mixpanel.selectedNewSensorInRange(
    macAddress: String,
) {
    // Unlike the other calls, this one puts the address under the key "address" rather than
    // "sensor".
    trackEvent("sensor search - user selected new sensor"){
        put("address", macAddress)
    }
}

fun Mixpanel.trackSawResolveSensorDialog() {
    trackEvent("sensor search - shown", emptyPrimitiveArgs())
}

fun Mixpanel.trackApiSensorsLoaded(
    sensors: List<LocalSensor>,
) {
    trackEvent("sensor search - api sensors loaded"){
        // The addresses are joined into one comma-separated string, so sensors with addresses A
        // and B give "A, B".
        put("sensors", sensors.joinToString(", ") { it.macAddress })
    }
}
