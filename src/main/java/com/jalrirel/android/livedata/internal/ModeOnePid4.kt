/*
 * Divides the first decoded value by 1.28 and subtracts 100, so 128 gives 0 and 0 gives -100.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid4 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] / 1.28) - 100
    }
}
