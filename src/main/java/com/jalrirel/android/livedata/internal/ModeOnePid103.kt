/*
 * Subtracts 125 from the fourth decoded value (index 3), so 150 gives 25; fewer than four values
 * makes the call throw.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid103: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[3] - 125
        }
}
