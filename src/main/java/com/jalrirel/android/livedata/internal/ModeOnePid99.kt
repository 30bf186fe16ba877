package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid99 : (ByteArray) -> Double {
    /**
     * Raw 16-bit value, high byte first, with no scaling. [1, 0] gives 256.0 and [0, 7] gives 7.0.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray).let { it[0] * 256 + it[1] }
}
