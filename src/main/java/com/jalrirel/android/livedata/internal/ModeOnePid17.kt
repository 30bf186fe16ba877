/*
 * Divides the first decoded value by 200 in Double arithmetic, so 200 gives 1.0 and 150 gives
 * 0.75.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid17: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] / 200
        }
}
