/*
 * Returns the first value from ModeOnePid.getDoublesFromByteArray as is, with no scaling.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid47 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a
    }
}
