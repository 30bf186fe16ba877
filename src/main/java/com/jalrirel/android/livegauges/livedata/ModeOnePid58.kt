/*
 * Uses the decoded values c and d, returning c + d/256 - 128; c=138, d=0 gives 10.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid58 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (_, _, c, d) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return c + d / 256 - 128
    }
}
