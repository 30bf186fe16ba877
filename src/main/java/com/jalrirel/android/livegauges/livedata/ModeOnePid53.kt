/*
 * Skips the first two decoded values and returns c + d/256 - 128; c=130, d=0 gives 2.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid53 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (_, _, c, d) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return c + d / 256 - 128
    }
}
