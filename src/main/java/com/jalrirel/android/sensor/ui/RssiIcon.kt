package com.jalrirel.android.sensor.ui

import com.jalrirel.two.R

/**
 * The ranges overlap at their ends and the first match wins, so -45 maps to highest and -55 to
 * high.
 */
object RssiIcon {
    // Maps an RSSI reading to one of four signal-strength icons
    fun get(rssi: Short): Int = when (rssi) {
        in -45..Short.MAX_VALUE -> R.drawable.signal_highest
        in -55..-45 -> R.drawable.signal_high
        in -65..-55 -> R.drawable.signal_low
        else -> R.drawable.signal_lowest
    }
}
