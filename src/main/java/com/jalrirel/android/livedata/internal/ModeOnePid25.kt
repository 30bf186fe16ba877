/*
 * Multiplies the second decoded value by 100, divides by 128 and subtracts 100, so 128 gives 0 and
 * 64 gives -50.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid25: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[1] * 100/128 - 100
        }
}
