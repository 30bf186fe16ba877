/*
 * Halves the first decoded value and subtracts 64, so 128 gives 0 and 0 gives -64.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid11: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] / 2 - 64
        }
}
