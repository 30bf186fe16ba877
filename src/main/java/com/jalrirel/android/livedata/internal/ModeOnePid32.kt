/*
 * Combines the first two decoded values as first times 256 plus second, so values 2 and 0 give
 * 512.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid32: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] * 256 + values[1] * 1
        }
}
