package com.jalrirel.android.livedata.internal

/**
 * Combines the first two values as 256A+B, so A=1, B=2 gives 258.
 */
object ModeOnePid74 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A,B) ->
        (A * 256) + B
    }
}
