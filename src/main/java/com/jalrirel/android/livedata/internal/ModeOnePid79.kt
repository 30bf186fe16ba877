package com.jalrirel.android.livedata.internal

/**
 * Multiplies the fourth decoded value by ten, so 5 gives 50.
 */
object ModeOnePid79 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[3] * 10
}
