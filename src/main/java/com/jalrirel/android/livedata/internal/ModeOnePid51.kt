/*
 * Reads the third and fourth decoded values, so at least four are needed, and offsets by 128; 128
 * and 128 give 0.5.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid51 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[2] + (bytes[3] / 256.0) - 128
    }
}
