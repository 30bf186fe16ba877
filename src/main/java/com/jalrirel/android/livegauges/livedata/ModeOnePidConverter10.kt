/*
 * Returns the first value from ModeOnePid.getDoublesFromByteArray unchanged, with no scaling or
 * offset.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter10 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0]
    }
}
