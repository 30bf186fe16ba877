/*
 * Treats the first two decoded values as the high and low parts of one number, so 1 and 44 give
 * 300.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid48 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[0] * 256.0 + bytes[1]
    }
}
