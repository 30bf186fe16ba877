package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid90 : (ByteArray) -> Double {
    /**
     * Reads only the second value, so at least two are needed. 128 gives 0.0 and 0 gives -100.0.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray)[1] * 100 / 128.0 - 100.0
}
