/*
 * Weights the first two decoded values as a*25.6 + b*0.1, minus 40; a=2, b=0 gives 11.2.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid61 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 25.6 + b * 0.1 - 40
    }
}
