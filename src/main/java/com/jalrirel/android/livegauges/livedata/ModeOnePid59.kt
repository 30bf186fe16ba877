/*
 * Computes a*25.6 + b*0.1 - 40 from the first two decoded values; a=1, b=144 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid59 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 25.6 + b * 0.1 - 40
    }
}
