/*
 * Combines the first two decoded values as a*256+b, then multiplies by 2/65536; a=128, b=0 gives
 * 1.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid40 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (a * 256 + b) * (2f / 65536f)
    }
}
