/*
 * Divides the first decoded value by 200, so 20 gives 0.1.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter19 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
