/*
 * Joins two values as high and low parts, divides by 128, subtracts 210.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder95 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run { ((get(0) * 256) + get(1)) / 128.0 - 210 }
    }
}
