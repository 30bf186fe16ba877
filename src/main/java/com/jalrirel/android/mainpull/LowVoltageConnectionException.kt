/*
 * Exception carrying a voltage reading; data-class equality compares that voltage.
 */
package com.jalrirel.android.mainpull

data class LowVoltageConnectionException(
    @Suppress("unused") val voltage: Double
) : Exception()
