/*
 * Maps the first decoded value through a/1.28 minus 100; a=64 gives -50, a=128 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid5 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a / 1.28 - 100
    }
}
