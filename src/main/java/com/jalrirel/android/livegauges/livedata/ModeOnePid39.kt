/*
 * Scales a*256+b by 2/65536, so a=255, b=255 gives just under 2.0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid39 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (a * 256 + b) * (2f / 65536f)
    }
}
