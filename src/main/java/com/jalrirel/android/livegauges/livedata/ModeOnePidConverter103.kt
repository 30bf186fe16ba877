/*
 * Subtracts 125 from the fourth decoded value, so 250 gives 125.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter103 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[3] - 125.0
    }
}
