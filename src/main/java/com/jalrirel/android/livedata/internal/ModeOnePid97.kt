package com.jalrirel.android.livedata.internal

/**
 * Decodes the data bytes of a Mode 01 PID response.
 */
internal object ModeOnePid97 : (ByteArray) -> Double {
    /**
     * Offsets the first value by -125. 125 gives 0.0 and 0 gives -125.0.
     */
    override fun invoke(byteArray: ByteArray): Double = ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 125.0
}
