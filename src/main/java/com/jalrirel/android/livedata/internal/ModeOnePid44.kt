/*
 * Scales the first decoded value by 100/128 and then subtracts 100, so 192 gives 50 and 128 gives
 * 0.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid44 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[0] * 100 / 128.0 - 100
    }
}
