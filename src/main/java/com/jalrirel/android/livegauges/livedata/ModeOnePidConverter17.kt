/*
 * Divides the first decoded value by 200, so 50 gives 0.25.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter17 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
