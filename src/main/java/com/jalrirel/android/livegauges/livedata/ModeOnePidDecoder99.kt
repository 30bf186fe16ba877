/*
 * Joins two values as high and low parts, so 1 and 2 give 258.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder99 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run { (get(0) * 256) + get(1) }
    }
}
