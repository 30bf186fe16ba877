/*
 * Reads the third and fourth decoded values as c + d/256 - 128; c=127, d=0 gives -1.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid54 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (_, _, c, d) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return c + d / 256 - 128
    }
}
