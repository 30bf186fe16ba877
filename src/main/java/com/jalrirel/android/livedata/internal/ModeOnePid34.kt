/*
 * Treats the first two decoded values as the high and low parts of one number and multiplies it by
 * ten, so 1 and 0 give 2560.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid34 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] * 256.0 + bytes[1]) * 10.0
    }
}
