/*
 * Reads the first voltage such as "12.6V" from text as 12.6.
 */
package com.jalrirel.android.obdii

private val restingVoltageRegex = Regex("[0-9]+\\.[0-9]+V")

fun CharSequence.parseBatteryVoltage(): Double? {
    return restingVoltageRegex.find(this)?.value?.removeSuffix("V")?.toDouble()
}
