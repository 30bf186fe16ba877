package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid95 : (ByteArray) -> Double {
    /**
     * Two values form one 16-bit number, divided by 128 and offset. [105, 0] gives 26880 / 128 -
     * 210 = 0.0.
     */
    override fun invoke(byteArray: ByteArray): Double =
        ModeOnePid.getDoublesFromByteArray(byteArray).let { (it[0] * 256 + it[1]) / 128.0 } - 210.0
}
