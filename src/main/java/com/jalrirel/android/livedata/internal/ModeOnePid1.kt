/*
 * Converts the first decoded value to a 0–100 scale by multiplying by 100 and dividing by 255, so
 * 255 gives 100 and 51 gives 20.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid1: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0] * 100 / 255
        }
}
