package com.jalrirel.android.livedata.internal

/**
 * Multiplies the first decoded value by ten, so 7 gives 70.
 */
object ModeOnePid80 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] * 10
}
