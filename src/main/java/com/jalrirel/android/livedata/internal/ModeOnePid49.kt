/*
 * Divides the joined first two decoded values by four, so 10 and 0 give 2560 divided by four,
 * which is 640.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid49 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (bytes[0] * 256.0 + bytes[1]) / 4.0
    }
}
