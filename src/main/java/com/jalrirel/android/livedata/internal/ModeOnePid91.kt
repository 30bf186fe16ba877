package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid91 : (ByteArray) -> Double {
    /**
     * The first value is the high byte, so it is weighted 256 × 10. [1, 2] gives 2560 + 20 =
     * 2580.0.
     */
    override fun invoke(byteArray: ByteArray): Double =
        ModeOnePid.getDoublesFromByteArray(byteArray).let { it[1] * 10.0 + it[0] * 2560.0 }
}
