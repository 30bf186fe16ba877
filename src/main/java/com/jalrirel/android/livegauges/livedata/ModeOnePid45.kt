/*
 * Scales the first decoded value by 100/255; a=255 gives 100, a=51 gives 20.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid45 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 100 / 255
    }
}
