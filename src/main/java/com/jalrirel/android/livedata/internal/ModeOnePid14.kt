/*
 * Computes the same formula as ModeOnePid1, the first value times 100/255, so 255 gives 100 and 0
 * gives 0.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid14: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] * 100 / 255
        }
}
