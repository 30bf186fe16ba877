/*
 * Combines the first two decoded values as a*256+b; a=1, b=2 gives 258.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid48 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 256 + b
    }
}
