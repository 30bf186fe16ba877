/*
 * Maps the first decoded value as a/1.28 minus 100; a=128 gives 0, a=0 gives -100.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid4 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a / 1.28 - 100
    }
}
