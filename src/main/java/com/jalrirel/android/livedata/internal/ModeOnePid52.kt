/*
 * Reads the third and fourth decoded values, so at least four are needed, and offsets by 128; 130
 * and 0 give 2.0.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid52 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[2] + (bytes[3] / 256.0) - 128
    }
}
