/*
 * Joins the first two decoded values as high and low parts and scales by 2/65536, so 16 and 0 give
 * 0.125.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid42 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray):Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] * 256.0 + bytes[1]) * (2 / 65536.0)
    }
}
