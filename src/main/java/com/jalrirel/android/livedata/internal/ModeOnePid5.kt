/*
 * Divides the first decoded value by 1.28 and subtracts 100, so 64 gives -50 and 192 gives 50.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid5 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] / 1.28) - 100
    }
}
