/*
 * Decodes a reading as the first value times 2560 plus the second times 10.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder91 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run {
            (get(0) * 2560) + (get(1) * 10)
        }
    }
}
