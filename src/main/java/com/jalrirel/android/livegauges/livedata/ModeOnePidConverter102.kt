/*
 * Subtracts 125 from the third decoded value, so 100 gives -25.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter102 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[2] - 125.0
    }
}
