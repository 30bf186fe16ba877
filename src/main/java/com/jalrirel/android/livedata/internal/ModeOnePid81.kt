package com.jalrirel.android.livedata.internal

/**
 * Multiplies the first value by 100, then divides by 255, so 255 gives 100.
 */
object ModeOnePid81 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] * 100.0 / 255.0
}
