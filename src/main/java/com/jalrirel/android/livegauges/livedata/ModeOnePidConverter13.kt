/*
 * Weights the first decoded value by 2.56 and the second by 0.01, then sums them, so 1 and 100
 * give 3.56.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePidConverter13 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        val words = ModeOnePid.getDoublesFromByteArray(data)
        return words[0] * 2.56 + words[1] * 0.01
    }
}
