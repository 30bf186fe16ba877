package com.jalrirel.android.livedata.internal

/**
 * Passes the first decoded value through as it is, with no scaling.
 */
object ModeOnePid8 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0]
}
