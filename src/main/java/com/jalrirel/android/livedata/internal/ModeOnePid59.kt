/*
 * Weights the first decoded value by 25.6 and the second by 0.1 and subtracts 40, so 2 and 10 give
 * 12.2.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid59 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[0] * 25.6 + (bytes[1] * .1) - 40
    }
}
