/*
 * Uses only the third and fourth decoded values, returning c + d/256 - 128; c=128, d=0 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid52 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (_, _, c, d) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return c + d / 256 - 128
    }
}
