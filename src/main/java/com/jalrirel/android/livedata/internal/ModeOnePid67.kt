package com.jalrirel.android.livedata.internal

/**
 * Subtracts 40 from the first decoded value, so 90 gives 50.
 */
object ModeOnePid67 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] - 40
}
