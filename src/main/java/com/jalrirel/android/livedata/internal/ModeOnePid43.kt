/*
 * Expresses the first decoded value as a percentage of 255, so 255 gives 100 and 51 gives 20.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid43 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] * 100) / 255.0
    }
}
