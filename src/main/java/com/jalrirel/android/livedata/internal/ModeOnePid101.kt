/*
 * Subtracts 125 from the second decoded value (index 1); a list with fewer than two values makes
 * the call throw.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid101: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[1] - 125
        }
}
