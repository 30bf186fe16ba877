package com.jalrirel.android.livedata.internal

/**
 * Returns the first decoded value unchanged, with no scaling or offset.
 */
object ModeOnePid76 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0]
}
