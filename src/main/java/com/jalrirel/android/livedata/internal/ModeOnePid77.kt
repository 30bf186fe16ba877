package com.jalrirel.android.livedata.internal

/**
 * Returns the second decoded value unchanged, so the input must decode to at least two values.
 */
object ModeOnePid77 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[1]
}
