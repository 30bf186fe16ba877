package com.jalrirel.android.livedata.internal

/**
 * Triples the first decoded value, so 100 gives 300.
 */
object ModeOnePid7 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] * 3
}
