/*
 * Decodes a reading as the first value minus 40, so 130 gives 90.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder94 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run { get(0) - 40  }
    }
}
