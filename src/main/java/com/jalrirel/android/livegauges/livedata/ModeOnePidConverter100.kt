/*
 * Subtracts 125 from the first decoded value, so 200 gives 75.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter100 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] - 125.0
    }
}
