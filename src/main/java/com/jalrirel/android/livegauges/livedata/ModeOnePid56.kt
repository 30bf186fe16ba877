/*
 * Discards the first two decoded values, then computes c + d/256 - 128; c=0, d=0 gives -128.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid56 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (_, _, c, d) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return c + d / 256 - 128
    }
}
