/*
 * Divides the first decoded value by 1.28 and subtracts 100, so 32 gives -75 and 255 gives about
 * 99.2.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid6 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] / 1.28) - 100
    }
}
