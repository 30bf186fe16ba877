/*
 * Subtracts 125 from the fifth decoded value (index 4), so 125 gives 0; fewer than five values
 * makes the call throw.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid104: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[4] - 125
        }
}
