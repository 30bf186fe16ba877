/*
 * Returns a*25.6 + b*0.1 - 40 from the first two decoded values; a=0, b=0 gives -40.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid60 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 25.6 + b * 0.1 - 40
    }
}
