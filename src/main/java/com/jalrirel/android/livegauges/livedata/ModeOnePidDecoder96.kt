/*
 * Joins two values as high and low parts and divides by 20, e.g. 0 and 100 give 5.0.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder96 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run { ((get(0) * 256) + get(1)) / 20.0 }
    }
}
