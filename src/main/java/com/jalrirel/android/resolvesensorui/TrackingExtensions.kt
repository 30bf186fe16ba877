/*
 * Sends analytics events for the sensor search flow as Mixpanel extension functions, each posting
 * one named event with either no properties or a single property naming the sensor or device
 * involved.
 */
package com.jalrirel.android.resolvesensorui

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal fun Mixpanel.trackSawResolveSensorDialog() {
    trackEvent("sensor search - shown", emptyPrimitiveArgs())
}

internal fun Mixpanel.trackApiSensorLoadError() {
    trackEvent("sensor search - api sensor load error", emptyPrimitiveArgs())
}

internal fun Mixpanel.trackSelectedExistingSensor(existingSensor: ApiSensor) {
    trackEvent("sensor search - user selected existing sensor") {
        put("sensor", existingSensor.id)
    }
}

internal fun Mixpanel.selectedNewSensorInRange(macAddress: String) {
    trackEvent("sensor search - user selected new sensor") {
        put("address", macAddress)
    }
}

internal fun Mixpanel.trackSensorCreated(sensor: ApiSensor) {
    trackEvent("sensor search - sensor created") {
        put("sensor", sensor.id)
    }
}

internal fun Mixpanel.trackSensorCreateFailed() {
    trackEvent("sensor search - sensor create failed", emptyPrimitiveArgs())
}

internal fun Mixpanel.trackApiSensorsLoaded(sensors: List<ApiSensor>) {
    trackEvent("sensor search - api sensors loaded") {
        // Joins all the ids into one string property, e.g. ids 3 and 7 become "3, 7", so the whole
        // list goes out as a single value.
        put("sensors", sensors.map<ApiSensor, Int> { it.id }.joinToString(", "))
    }
}
