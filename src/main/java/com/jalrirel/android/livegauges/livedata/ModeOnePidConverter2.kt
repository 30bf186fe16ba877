/*
 * Subtracts 40 from the first decoded value, so 100 gives 60.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter2 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] - 40.0
    }
}
