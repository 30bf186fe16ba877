/*
 * Subtracts 125 from the first decoded value, so 125 gives 0 and 200 gives 75.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid100: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] - 125
        }
}
