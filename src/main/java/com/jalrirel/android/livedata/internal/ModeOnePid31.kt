/*
 * Combines the first two decoded values as first times 256 plus second, so values 1 and 2 give
 * 258.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid31: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] * 256 + values[1] * 1
        }
}
