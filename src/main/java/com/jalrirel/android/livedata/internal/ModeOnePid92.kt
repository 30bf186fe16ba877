package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid92 : (ByteArray) -> Double {
    /**
     * Scales the first value to a percentage of 255. 255 gives 100.0 and 51 gives 20.0.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray)[0] * (100 / 255.0)
}
