/*
 * Divides the first decoded value by 200, so 255 gives 1.275.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter18 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
