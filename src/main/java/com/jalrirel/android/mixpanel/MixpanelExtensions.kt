package com.jalrirel.android.mixpanel

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs

/**
 * Tracks [eventName] with the properties that [builder] puts.
 */
fun Mixpanel.trackEvent(eventName: String, builder: PrimitiveArgsBuilder.() -> Unit) =
    trackEvent(eventName, buildPrimitiveArgs(builder))

/**
 * Records a switch between classic Bluetooth and Bluetooth LE, and where it was made.
 */
fun Mixpanel.trackBluetoothMode(isBluetoothClassic: Boolean, source: String) = trackEvent("bluetooth mode") {
    put("mode", if (isBluetoothClassic) "classic" else "le")
    put("source", source)
}
