/*
 * Multiplies the first decoded value by 100 and divides by 255; a=102 gives 40.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid46 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 100 / 255
    }
}
