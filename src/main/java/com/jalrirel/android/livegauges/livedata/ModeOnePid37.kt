/*
 * Treats the first two decoded values as a high and low pair, a*256+b, scaled by 2/65536; a=128,
 * b=0 yields 1.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid37 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (a * 256 + b) * (2f / 65536f)
    }
}
