/*
 * Expresses the first decoded value as a percentage of 255, so 204 gives 80 and 255 gives 100.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid46 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] * 100) / 255.0
    }
}
