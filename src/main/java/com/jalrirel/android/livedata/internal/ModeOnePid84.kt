package com.jalrirel.android.livedata.internal

/**
 * Computes the second value times 200/256, minus 100, so 0 gives -100.
 */
object ModeOnePid84 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[1] * (200.0 / 256.0) - 100
}
