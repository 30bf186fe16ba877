/*
 * Computes (a*256+b)*2/65536 from the first two decoded values; a=192, b=0 gives 1.5.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid41 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (a * 256 + b) * (2f / 65536f)
    }
}
