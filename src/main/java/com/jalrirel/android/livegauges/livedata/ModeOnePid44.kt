/*
 * Returns a*100/128 minus 100 from the first decoded value; a=128 gives 0, a=0 gives -100.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid44 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a * 100 / 128 - 100
    }
}
