package com.jalrirel.android.livedata.internal

/**
 * Computes the first value times 200/256, minus 100, so 128 gives 0.
 */
object ModeOnePid83 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] * (200.0 / 256.0) - 100
}
