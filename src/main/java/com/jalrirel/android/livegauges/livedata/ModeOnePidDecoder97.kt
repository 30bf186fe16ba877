/*
 * Decodes a reading as the first value minus 125, so 125 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder97 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run { get(0) - 125 }
    }
}
