package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid96 : (ByteArray) -> Double {
    /**
     * Combines two values high byte first, then divides by 20. [0, 200] gives 10.0 and [1, 0]
     * gives 12.8.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray).let { it[0] * 256 + it[1] } / 20.0
}
