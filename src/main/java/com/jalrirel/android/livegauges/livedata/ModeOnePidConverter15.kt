/*
 * Divides the first decoded value by 200, so 100 gives 0.5.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter15 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
