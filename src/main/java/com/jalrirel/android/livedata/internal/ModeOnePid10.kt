/*
 * Returns the first value from ModeOnePid.getDoublesFromByteArray unchanged; a list with no values
 * makes values[0] throw.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid10: (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid
        .getDoublesFromByteArray(byteArray).let { values: List<Double> ->
            values[0]
        }
}
