/*
 * Reads the third and fourth decoded values, so at least four are needed, and offsets by 128; 138
 * and 0 give 10.0.
 */
package com.jalrirel.android.livedata.internal

internal object ModeOnePid57 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val bytes = ModeOnePid.getDoublesFromByteArray(byteArray)
        return bytes[2] + (bytes[3] / 256.0) - 128
    }
}
