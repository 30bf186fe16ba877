/*
 * Returns the first decoded value unchanged and ignores any values after it, so 7 gives 7.0.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid50 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[0]
    }
}
