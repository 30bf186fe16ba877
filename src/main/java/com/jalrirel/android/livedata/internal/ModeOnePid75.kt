package com.jalrirel.android.livedata.internal

/**
 * Uses the same 256A+B combination, so it needs at least two decoded values.
 */
object ModeOnePid75 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A,B) ->
        (A * 256) + B
    }
}
