/*
 * Subtracts 125 from the third decoded value (index 2); the list needs at least three entries or
 * the call throws.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid102: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[2] - 125
        }
}
