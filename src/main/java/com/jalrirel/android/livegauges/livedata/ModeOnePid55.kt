/*
 * Returns c + d/256 - 128 from the third and fourth decoded values; c=128, d=0 yields 0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid55 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (_, _, c, d) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return c + d / 256 - 128
    }
}
