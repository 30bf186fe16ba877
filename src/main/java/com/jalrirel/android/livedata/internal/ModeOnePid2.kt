/*
 * Subtracts 40 from the first decoded value, so 40 gives 0 and 100 gives 60.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid2: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] - 40
        }
}
