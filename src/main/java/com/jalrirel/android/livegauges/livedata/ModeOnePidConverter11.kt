/*
 * Halves the first decoded value and then subtracts 64, so 128 gives 0.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter11 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 2.0 - 64.0
    }
}
