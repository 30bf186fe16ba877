/*
 * Divides the first decoded value by 200, so 200 gives 1.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter16 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
