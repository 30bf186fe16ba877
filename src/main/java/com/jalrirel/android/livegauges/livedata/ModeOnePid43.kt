/*
 * Scales the first decoded value by 100/255, so a=255 gives 100 and a=0 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid43 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 100 / 255
    }
}
