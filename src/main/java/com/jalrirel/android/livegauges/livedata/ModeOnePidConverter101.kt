/*
 * Subtracts 125 from the second decoded value, so 125 gives 0.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter101 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[1] - 125.0
    }
}
