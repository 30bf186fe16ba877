package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid93 : (ByteArray) -> Double {
    /**
     * Scales the first value to a percentage of 255. 255 gives 100.0 and 0 gives 0.0.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray)[0] * (100 / 255.0)
}
