/*
 * Decodes a reading by scaling the first value by one fixed factor.
 */
package com.jalrirel.android.livegauges.livedata

private object ModeOnePidDecoder92 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray).run { get(0) * 0.39215686274509803  }
    }
}
