/*
 * Multiplies 0.079 by the first value times 256 plus the second value, so values 1 and 0 give
 * 20.224.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid33: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            0.079 * (values[0] * 256 + values[1] * 1)
        }
}
