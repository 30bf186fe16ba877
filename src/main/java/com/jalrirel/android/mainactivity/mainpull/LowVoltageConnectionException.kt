/*
 * Exception type that carries a connection's voltage as a Double.
 */
package com.jalrirel.android.mainactivity.mainpull

data class LowVoltageConnectionException(val voltage: Double): Exception()
