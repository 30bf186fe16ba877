/*
 * Adds the first value times 2.56 to the second value times 0.01, so values 1 and 100 give 3.56.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid13: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] * 2.56 + values[1] * 0.01
        }
}
