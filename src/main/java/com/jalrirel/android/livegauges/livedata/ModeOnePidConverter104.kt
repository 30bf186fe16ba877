/*
 * Subtracts 125 from the fifth decoded value, so 0 gives -125.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter104 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[4] - 125.0
    }
}
