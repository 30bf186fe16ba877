/*
 * Multiplies the first decoded value by 100 and divides by 255, so 255 gives 100.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter1 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] * 100.0 / 255.0
    }
}
