package com.jalrirel.android.livedata.internal

/**
 * Returns the third decoded value unchanged, so at least three values are needed.
 */
object ModeOnePid78 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[2]
}
