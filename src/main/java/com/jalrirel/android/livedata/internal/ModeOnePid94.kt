package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid94 : (ByteArray) -> Double {
    /**
     * Offsets the first value by -40. 90 gives 50.0 and 0 gives -40.0.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 40.0
}
