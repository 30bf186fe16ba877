/*
 * Combines the first two decoded values as a*256+b and divides by 4; a=1, b=0 gives 64.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid49 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (a * 256 + b) / 4
    }
}
