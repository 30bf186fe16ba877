/*
 * Expresses the first decoded value as a percentage of 255, so 102 gives 40 and 0 gives 0.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid45 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] * 100) / 255.0
    }
}
